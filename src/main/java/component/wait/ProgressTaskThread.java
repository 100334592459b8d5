package component.wait;

class ProgressTaskThread extends Thread
{
	private UIProgressDialog progressDialog;
	private ProgressTask taskRunner;
	private String taskName = null;

	public ProgressTaskThread(UIProgressDialog dialog, ProgressTask task)
	{
		progressDialog = dialog;
		taskRunner = task;
	}

	public ProgressTaskThread(UIProgressDialog dialog, ProgressTask task,String sTaskName)
	{
		progressDialog = dialog;
		taskRunner = task;
		taskName = sTaskName;
	}

	public final void run()
	{

		// Same order as ProgressRunnableThread: open the dialog, run the task with the dialog
		// passed in, and close the dialog in finally.
		progressDialog.beginTask(taskName, -1, false);
		Thread.yield();
		try
		{
			taskRunner.run(progressDialog);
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
