// Stand-in for the not-served CommonPullToRefresh library: the default handler variant the app subclasses for refresh only.
package com.chanven.lib.cptr;

public abstract class PtrDefaultHandler2 extends PtrDefaultHandler {
}
