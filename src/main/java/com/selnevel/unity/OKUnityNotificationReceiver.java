package com.selnevel.unity;

public abstract class OKUnityNotificationReceiver
{
	
	public OKUnityNotificationReceiver()
	{
		// The most recently constructed receiver replaces the shared static instance.
		instance = this;
	}
	
	
	@Override
	protected void finalize() throws Throwable
	{
		// Only the receiver still in place is cleared; a newer one (a new activity's) stays.
		if (instance == this) instance = null;
		super.finalize();
	}
	
	/** The instance. */
	public static OKUnityNotificationReceiver instance;
	
	
	protected abstract void sendNotificationToNativeHost(String message);
			
} // end class OKUnityNotificationReceiver
