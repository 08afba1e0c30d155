/*
 * Holds a single volatile int flag, starting at 1, readable across threads.
 */
package Installer;

class ResourceLock{ 
	public volatile int flag = 1;
	
}
