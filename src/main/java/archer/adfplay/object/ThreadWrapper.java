/*
 * Pairs a Thread with an Integer status; both public fields stay mutable.
 */
package archer.adfplay.object;

public class ThreadWrapper {

	
	public Thread thread = null;
	public Integer status = null;
	
	public ThreadWrapper(Thread thread, Integer status ) {
		this.thread = thread;
		this.status = status;
	}

}
