// Stand-in for the AndEngine engine: a reusable piece of work for a RunnablePoolUpdateHandler.
package org.andengine.util.adt.pool;

public abstract class RunnablePoolItem implements Runnable {
}
