// Stand-in for the not-served Jolyglot library: the JSON converter handed to RxCache (the pass-through RxCache stand-in never converts).
package io.victoralbertos.jolyglot;

public class GsonSpeaker implements JolyglotGenerics {
}
