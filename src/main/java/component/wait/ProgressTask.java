/*
 * A unit of work that ProgressTaskThread runs, passing in the dialog that shows its progress.
 */
package component.wait;

/**
 * 对带进度框的线程的抽象。执行任务时，不需要重写UIProgressDialog类，并且在实现了
 * ProgressTask接口的类当中，通过参数monitor，即可得到进度框。
 */
public interface ProgressTask
{
	public void run(UIProgressDialog monitor);
}
