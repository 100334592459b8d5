package component.wait;

class ProgressRunnableThread extends Thread
{
	private UIProgressDialog progressDialog;
	private Runnable runner;
	private String taskName = null;

	public ProgressRunnableThread(UIProgressDialog dialog, Runnable runnable)
	{
		progressDialog = dialog;
		runner = runnable;
	}
	public ProgressRunnableThread(UIProgressDialog dialog, Runnable runnable,String sTaskName)
	{
		progressDialog = dialog;
		runner = runnable;
		taskName = sTaskName;
	}

	/**
	 * Shows the progress dialog with no total (-1) while the task runs, and always closes it, even
	 * when the task throws.
	 */
	public final void run()
	{

		progressDialog.beginTask(taskName, -1, false);
		// Yielding gives the dialog a chance to appear before the task starts its work.
		Thread.yield();
		try
		{
			runner.run();
		}
		catch (Throwable e)
		{
			// the dialog is closed first; the error then goes on to the thread's
			// uncaught-exception handler
			throw e;
		}
		finally
		{
			progressDialog.finished();
		}
	}
}
