// Stand-in for the not-served Jolyglot library: the JSON converter type RxCache's persistence takes.
package io.victoralbertos.jolyglot;

public interface JolyglotGenerics {
}
