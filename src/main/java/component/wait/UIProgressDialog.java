package component.wait;

import component.wait.uiPlainDialog.UIDialog;
import component.wait.uiPlainDialog.UIPlainDialog;
import component.wait.uiPlainDialog.UIPlainDialogPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.WindowConstants;

/**
 * Progress dialog that shows a loading indicator while a task runs.
 */
public class UIProgressDialog {

	private UIPlainDialogPanel pane;

	private JProgressBar taskBar = new JProgressBar();

	private JProgressBar subTaskBar = new JProgressBar();

	private int max;

	private int subTaskMax;

	private int progress;

	private int subTaskProgress;

	private String strTaskName;

	private String strSubTaskName;

	private boolean bCanceled;

	private Component parentComponent;
 
	private String title;

	private JLabel jLabelTaskName = new JLabel();

	private JLabel jLabelSubTaskName = new JLabel();

	private JLabel jLabelTimeLeft = new JLabel();

	private long startTime;

	private UIPlainDialog dialog;


	private boolean canCancel;


	private long millisToDecideToPopup = 500;

	private long millisToPopup = 1000;

	private boolean displayPercentageInProgressBar = false;


	private boolean displayTimeLeft = true;
 
	private boolean modal;

	private boolean bStarted = false;

	private Thread invokeThread; // thread running the task

	private Timer invokeTimer = null; // polls the task state

	private boolean bNeedCancelInvoker = false; // interrupt the task thread when canceled

	private static final String DEFAULTTASKNAME = "\u8fd0\u884c\u4e2d,\u8bf7\u7a0d\u7b49...";

	private static final String DEFAULTTITLE = "Progress";
  
	private boolean hasFinished = false;

	/**
	 * Default Constructor
	 */
	public UIProgressDialog() {
		this(null);
	}

	/**
	 * Constructor
	 * 
	 * @param component
	 *            a Component determines the window in which the dialog is
	 *            displayed; if null, a default owner is used.
	 */
	public UIProgressDialog(Component component) {
		this(component, null, true, true);
	} 
	public UIProgressDialog(Component component, String sTitle) {
		this(component, sTitle, true, true);
	} 
	public UIProgressDialog(Component component, String sTitle, boolean bModal,boolean bCanCancel) {  
		modal = bModal;
		canCancel = bCanCancel;
		
		 // Pressing cancel on the panel marks the task canceled and closes the dialog. The title
		 // shown is read from this object each time.
		 pane = new UIPlainDialogPanel(){
			
			@Override
			public void cancelActionPerformed(ActionEvent e) {
				UIProgressDialog.this.setCanceled(true);
			}
			@Override
			public ImageIcon getDecorativeImage() { 
				return null;
			}
			@Override
			public String getTitle() {
				return UIProgressDialog.this.title;
			}
			
		};
		ImageIcon icon= new ImageIcon(getClass().getResource("/component/wait/loading.gif")); 
		pane.setSize(icon.getIconWidth(), icon.getIconHeight());
		pane.setLayout(new GridBagLayout());

		parentComponent = component;
		if (sTitle == null) {
			title = DEFAULTTITLE;
		} else {
			title = sTitle;
		}
		// The label text is built from the raw sTitle, so a null title shows as "null..." even
		// though the title field falls back to the default.
		JLabel statusLabel = new JLabel(sTitle+"...");
		statusLabel.setFont(new Font("微软雅黑",Font.BOLD,14));
		statusLabel.setForeground(new Color(51,51,51));
		try{
		statusLabel.setIcon(icon);
		}catch(RuntimeException  e){
			e.printStackTrace();
		}
		statusLabel.setHorizontalAlignment(SwingConstants.CENTER);
		pane.setLayout(new BorderLayout());
		pane.add(statusLabel);
		pane.setOpaque(false);
	}

	public void setMillisToDecideToPopup(long millisToDecideToPopup) {
		this.millisToDecideToPopup = millisToDecideToPopup;
	}

	public long getMillisToDecideToPopup() {
		return this.millisToDecideToPopup;
	}

	public void setMillisToPopup(long millisToPopup) {
		this.millisToPopup = millisToPopup;
	}

	public long getMillisToPopup() {
		return this.millisToPopup;
	}

	public void setCanCancel(boolean bCanCancel) {
		this.canCancel = bCanCancel;
	}

	public boolean getCanCancel() {
		return this.canCancel;
	}

	public void setDisplayPercentage(boolean bDisplay) {
		this.displayPercentageInProgressBar = bDisplay;
	}

	public boolean getDisplayPercentage() {
		return this.displayPercentageInProgressBar;
	}

	public void setDisplayTimeLeft(boolean bDisplay) {
		this.displayTimeLeft = bDisplay;
	}

	public boolean getDisplayTimeLeft() {
		return this.displayTimeLeft;
	}

	
	/**
	 * Sets the canceled flag and closes the dialog.
	 * @param flag
	 */
	public void setCanceled(boolean flag) {
		bCanceled = flag;
		closeDialog();
	}

	public boolean isCanceled() {
		return bCanceled;
	} 

	public void setTaskName(final String sTaskName) {
		if (sTaskName == null) {
			strTaskName = DEFAULTTASKNAME;
		} else {
			strTaskName = sTaskName;
		}

		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				if (dialog != null && dialog.isVisible()) {
					validate();
				}
			}
		});
	}

	public void setSubTaskName(String sSubTaskName) {
		strSubTaskName = sSubTaskName;
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				jLabelSubTaskName.setText(strSubTaskName);
				if (dialog != null && dialog.isVisible()
						&& jLabelSubTaskName.getPreferredSize().width > jLabelSubTaskName.getSize().width) {
					validate();
				}
			}
		});
	}

	/*
	 * Finds the window that owns the dialog.
	 */
	private Window getOwner(Component parentComponent) {
		// Without a parent a fresh UIDialog, centered on screen, acts as the owner, so the
		// progress dialog always has a Dialog or Frame owner.
		if (parentComponent == null) {
				UIDialog dlg=new UIDialog(); 
				dlg.setLocationRelativeTo(null); 
				return dlg;
		} else if (parentComponent instanceof Dialog
				|| parentComponent instanceof Frame) {
			return   (Window) parentComponent;
		} else {
			// Looks up an enclosing ancestor and, failing a Dialog or Frame, falls back to the
			// component's frame from JOptionPane. That keeps createDialog's two instanceof
			// branches exhaustive.
			Container ancestor = SwingUtilities.getAncestorOfClass(WindowConstants.class,
					parentComponent);
			if (!(ancestor instanceof Dialog) && !(ancestor instanceof Frame)) {
				return JOptionPane.getFrameForComponent(parentComponent);
			} else {
				return (Window) ancestor;
			}
		}
	}
 
	/**
	 * The dialog is always created non-modal. Callers set modality just before showing it, so that
	 * setVisible(true) blocks only when modal is true.
	 */
	private void createDialog() {
		Window owner = getOwner(parentComponent);
		if (owner instanceof Dialog) {
			dialog = new UIPlainDialog((Dialog) owner, title,false);
		} else if (owner instanceof Frame) {
			dialog = new UIPlainDialog((Frame) owner, title,false);
		}
		// The window close button does nothing, so the dialog can only be closed by completion or
		// by the cancel button.
		dialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		dialog.addUIPlainDialogContent(pane);
		dialog.setHelpButtonVisible(false);
		dialog.setConfirmButtonVisible(false);
		if(!canCancel)dialog.setCancelButtonVisible(false);
	}

	/**
	 * Starts a task.
	 * 
	 * @param sTaskName
	 *            task name
	 * @param iTaskLength
	 *            task length; a negative value makes the progress indeterminate
	 * @param flagCanCancel
	 *            whether the task can be canceled
	 */
	public void beginTask(final String sTaskName, int iTaskLength,boolean flagCanCancel) {
		if (sTaskName == null) {
			strTaskName = DEFAULTTASKNAME;
		} else {
			strTaskName = sTaskName;
		}
		jLabelTaskName.setText(strTaskName);
		startTime = System.currentTimeMillis();
		max = iTaskLength;
		canCancel=flagCanCancel;
		// Negative lengths treat the calling thread as the task thread and start polling it. The
		// dialog then closes when that thread ends or the task is canceled.
		if (iTaskLength < 0) {
			invokeThread = Thread.currentThread();
			initTimer();
			taskBar.setIndeterminate(true);
		} else {
			taskBar.setIndeterminate(false);
		}
		// The time-left label is meaningless without a positive length, so it is removed from the
		// pane. Removal also happens when the feature is turned off.
		if ((iTaskLength <= 0) 	|| (displayTimeLeft == false 	)) {
			pane.remove(jLabelTimeLeft);
		}
		if (displayPercentageInProgressBar) {
			taskBar.setStringPainted(true);
			subTaskBar.setStringPainted(true);
		}

		class ExecuteRunnable implements Runnable {
			public UIProgressDialog progressDialog;

			private int  taskMax;

			public ExecuteRunnable(UIProgressDialog progressDialog,int taskLength) {
				this.progressDialog = progressDialog;
				taskMax=taskLength;
			}

			public void run() {
				progressDialog.taskBar.setMaximum(taskMax);
				progressDialog.taskBar.setMinimum(0);
				progressDialog.taskBar.setValue(0);
				createDialog();
			}
		}
		SwingUtilities.invokeLater(new ExecuteRunnable(this, iTaskLength));

		// with a known length and a popup delay, worked() decides when to show the dialog
		if ((iTaskLength >= 0) && (millisToDecideToPopup != 0)) {
			return;
		}
		bStarted = true;
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				// This sleep runs on the event dispatch thread, so the UI is blocked for
				// millisToDecideToPopup before the dialog is shown. If the task thread has ended
				// or finished() was called in the meantime, the dialog is never made visible.
				if (millisToDecideToPopup > 0) {
					try {  
						Thread.sleep(millisToDecideToPopup);
					} catch (InterruptedException exception) {
					}
					// invokeThread is set only in the indeterminate branch above. A length of 0 or
					// more with a zero decide delay reaches here with a positive delay only if the
					// delay was changed in between.
					if (invokeThread.isAlive() == false || hasFinished == true) {
						// task already done, no need to show the dialog
						return;
					}
				}
				validate();
				dialog.setModal(modal);
				dialog.setVisible(true);
			}
		});
		if ((iTaskLength < 0) && (invokeTimer != null)) {
			invokeTimer.start();
		}

	}

	/**
	 * Starts a sub task.
	 * 
	 * @param sSubTaskName sub task name
	 * @param iSubTaskLen sub task length
	 */
	public void beginSubTask(final String sSubTaskName, final int iSubTaskLen) {
		strSubTaskName = sSubTaskName;
		subTaskMax = iSubTaskLen;
		subTaskProgress = 0;
		subTaskBar.setMaximum(iSubTaskLen);
		subTaskBar.setMinimum(0);
		
		jLabelSubTaskName.setText(sSubTaskName);
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				// The full layout is rebuilt on the event dispatch thread, with the task label,
				// task bar, subtask label, subtask bar and time-left label stacked in one column
				// of a grid bag, in place of the loading label. The dialog is repacked only if the
				// new content no longer fits.
				if (subTaskBar.isAncestorOf(pane) == false) {
					pane.removeAll();
					pane.setLayout(new GridBagLayout());
					pane.add(jLabelTaskName, new GridBagConstraints(0,
							1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
							GridBagConstraints.HORIZONTAL, new Insets(5, 10, 0,
									10), 0, 0));
					pane.add(taskBar, new GridBagConstraints(0,
							GridBagConstraints.RELATIVE, 1, 1, 1, 0.0,
							GridBagConstraints.WEST,
							GridBagConstraints.HORIZONTAL, new Insets(5, 10,
									10, 10), 40, 0));
					pane.add(jLabelSubTaskName, new GridBagConstraints(0,
							GridBagConstraints.RELATIVE, 1, 1, 1, .0,
							GridBagConstraints.WEST,
							GridBagConstraints.HORIZONTAL, new Insets(0, 10, 5,
									10), 40, 0));
					pane.add(subTaskBar, new GridBagConstraints(0,
							GridBagConstraints.RELATIVE, 1, 1, 1, 0.0,
							GridBagConstraints.WEST,
							GridBagConstraints.HORIZONTAL, new Insets(0, 10, 20,
									10), 40, 0));
					// The negative top inset pulls the time-left label up into the bottom margin
					// of the subtask bar above it.
					pane.add(jLabelTimeLeft, new GridBagConstraints(0,
							GridBagConstraints.RELATIVE, 1, 1, 0.0, 0.0,
							GridBagConstraints.WEST,
							GridBagConstraints.HORIZONTAL, new Insets(-10, 10,
									10, 10), 0, 0));
					if (displayTimeLeft) {
						pane.setFont(new Font("Dialog",
								Font.PLAIN, 10));
					}
					pane.validate();
					Dimension preferredSize = pane.getPreferredSize();
					Dimension size = pane.getSize();
					if (preferredSize.width > size.width
							|| preferredSize.height > size.height) {
						validate();
					}

				}
			}
		});
	}

	/**
	 * Advances the task progress.
	 * 
	 * @param iWorked
	 *            amount of work done
	 */
	public void worked(final int iWorked) {
		// A negative max marks an indeterminate task, so accumulated work and time estimates are
		// ignored entirely.
		if (max < 0)
			return;
		progress += iWorked;
		long elapsed= System.currentTimeMillis() - startTime;
		// This projects the remaining time linearly from the average rate so far. With 2000 ms
		// elapsed, progress 20 and max 100, it gives 2000 / 20 * 80 = 8000 ms. When progress is 0 the
		// division by a double yields NaN or Infinity rather than throwing, and the cast then
		// gives 0 or Long.MAX_VALUE.
		long remaining = (long) ((System.currentTimeMillis() - startTime) / (double) progress * (max - progress));
		// show the dialog only when the task is expected to take long enough
		if ((bStarted == false) && (elapsed > millisToDecideToPopup)
				&& (remaining > millisToPopup)) {
			bStarted = true;
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					validate();
					dialog.setModal(modal);
					dialog.setVisible(true);
				}
			});
		}
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				taskBar.setValue(progress);
				// Reaching or passing max counts as completion. This sets hasFinished, which both
				// the polling timer and the delayed popup check.
				if (progress >= max) {
					hasFinished = true;
					closeDialog();
				}
				if (displayTimeLeft && max > 0 && progress > 0) {
					long timeLeft = (long) ((System.currentTimeMillis() - startTime)
							/ (double) progress * (max - progress));
					jLabelTimeLeft.setText("\u9884\u8ba1\u5269\u4f59\u65f6\u95f4: " + convertTimeDesc(timeLeft));
					if (dialog != null && dialog.isVisible()
							&& jLabelTimeLeft.getPreferredSize().width > jLabelTimeLeft
									.getSize().width) {
						validate();
					}
				}
			}
		});
	}

	/**
	 * Advances the sub task progress.
	 * 
	 * @param iWorked
	 *            amount of work done
	 */
	public void subWorked(int iWorked) {
		setSubValue(subTaskProgress + iWorked);
	}

	/**
	 * Sets the current task progress value.
	 * 
	 * @param curValue
	 *            current value
	 */
	public void setValue(int curValue) { 
		// Values lower than the progress already reached are ignored, because progress only moves
		// forward through worked().
		if (curValue >= 0 && curValue >= progress)
			worked(curValue - progress);
	}

	/**
	 * Sets the current sub task progress value.
	 * 
	 * @param curValue
	 *            current value
	 */
	public void setSubValue(final int curValue) {
		// Sub progress is absolute rather than cumulative. subWorked adds to the last value set,
		// so repeated calls accumulate.
		subTaskProgress = curValue;
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				subTaskBar.setValue(subTaskProgress);
			}
		});
	}

	/**
	 * Marks the task as finished and closes the dialog.
	 */
	public void finished() { 
		hasFinished=true;
		closeDialog();
	}

	/**
	 * Fills the sub task progress bar.
	 */
	public void subFinished() {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				subTaskBar.setValue(subTaskMax);
			} 
		});
	}

	/**
	 * Runs a Runnable in a background thread with a progress dialog.
	 * 
	 * @param runnable
	 *            task to run
	 * @param parentComponent
	 *            parent component
	 * @param strTitle
	 *            dialog title
	 * @param strTaskName
	 *            task name
	 */
	public static void executeBackground(Runnable runnable,
			Component parentComponent, String strTitle, String strTaskName,boolean bModal,
			boolean canCancel, long millisToDecideToPopup) {
		Thread thread = null;
		UIProgressDialog progressDlg = new UIProgressDialog(parentComponent,
				strTitle,bModal,canCancel);
		progressDlg.setTaskName(strTaskName);
		// A negative popup delay is treated as 0, which means an indeterminate task shows its
		// dialog immediately.
		if (millisToDecideToPopup < 0) {
			progressDlg.setMillisToDecideToPopup(0);
		} else {
			progressDlg.setMillisToDecideToPopup(millisToDecideToPopup);
		}
		progressDlg.bNeedCancelInvoker = true;
		thread = new ProgressRunnableThread(progressDlg, runnable , strTaskName);
		thread.start();  
	}

	/**
	 * Runs a ProgressTask in a background thread with a progress dialog.
	 * 
	 * @param task
	 *            task to run
	 * @param parentComponent
	 *            parent component
	 * @param strTitle
	 *            dialog title
	 * @param strTaskName
	 *            task name
	 */
	public static void executeBackground(ProgressTask task,
			Component parentComponent, String strTitle, String strTaskName,boolean bModal,
			boolean canCancel, long millisToDecideToPopup) {  
		Thread thread = null;
		UIProgressDialog progressDlg = new UIProgressDialog(parentComponent,
				strTitle,bModal,canCancel );
		progressDlg.setTaskName(strTaskName);
		progressDlg.setMillisToDecideToPopup(millisToDecideToPopup);
		progressDlg.bNeedCancelInvoker = true;
		thread = new ProgressTaskThread(progressDlg, task, strTaskName);
		thread.start();
	}

	/**
	 * Runs a Runnable while showing a progress dialog.
	 * 
	 * @param runnable
	 *            task to run
	 * @param parentComponent
	 *            parent component
	 * @param strTitle
	 *            dialog title
	 * @param strTaskName
	 *            task name
	 */
	public static void executeForeground(Runnable runnable,
			Component parentComponent, String strTitle, String strTaskName,
			boolean bModal, boolean canCancel) {
		Thread thread = null;
		UIProgressDialog progressDlg = new UIProgressDialog(parentComponent,
				strTitle, bModal, canCancel);
		progressDlg.setTaskName(strTaskName);
		progressDlg.jLabelTaskName.setText(strTaskName);
		progressDlg.startTime = System.currentTimeMillis();
		progressDlg.max = -1;
		progressDlg.invokeThread = Thread.currentThread();
		progressDlg.taskBar.setIndeterminate(true);
			progressDlg.pane.remove(progressDlg.jLabelTimeLeft);
	
		progressDlg.createDialog();
		progressDlg.validate();
		progressDlg.dialog.setModal(bModal);

		class ProgressRunnable implements Runnable {

			private Runnable runnableTask;
			private UIProgressDialog progressDlg;

			public ProgressRunnable(Runnable realTask, 
					UIProgressDialog uiProgressDialog) {
				this.progressDlg = uiProgressDialog;
				this.runnableTask = realTask;
			}

			public void run() {
				try {
					runnableTask.run();
					// Throwing after a normal run sends every path, successful or failing, through
					// the same catch. Either way, finally calls finished().
					throw new Throwable();
				} catch (Throwable throwable) {
						throwable.printStackTrace();
				} finally { 
					progressDlg.finished();
				}
			}
		}
		thread = new Thread(new ProgressRunnable(runnable, progressDlg));
		progressDlg.invokeThread = thread;
		progressDlg.bNeedCancelInvoker = true;
		progressDlg.initTimer();
		progressDlg.invokeTimer.start();
		thread.start();
		// The dialog is shown from the calling thread after the task thread starts. When modal,
		// this call blocks until the dialog is disposed.
		progressDlg.dialog.setVisible(true);
	}

	/**
	 * Runs a ProgressTask while showing a progress dialog.
	 * 
	 * @param task
	 *            task to run
	 * @param parentComponent
	 *            parent component
	 * @param strTitle
	 *            dialog title
	 * @param strTaskName
	 *            task name
	 */
	public static void executeForeground(ProgressTask task,
			Component parentComponent, String strTitle, String strTaskName,
			boolean isModal, boolean canCancel) {
		Thread thread = null;
		UIProgressDialog progressDlg = new UIProgressDialog(parentComponent,
				strTitle, isModal, canCancel);
		progressDlg.setTaskName(strTaskName);
		progressDlg.jLabelTaskName.setText(strTaskName);
		progressDlg.startTime = System.currentTimeMillis();
		progressDlg.max = -1;
		progressDlg.invokeThread = Thread.currentThread();
		progressDlg.taskBar.setIndeterminate(true);
			progressDlg.pane.remove(progressDlg.jLabelTimeLeft);
		
		progressDlg.createDialog();
		progressDlg.validate();
		progressDlg.dialog.setModal(isModal);

		class ProgressTaskRunnable implements Runnable {

			private ProgressTask runnableTask;
			private UIProgressDialog progressDlg;

			public ProgressTaskRunnable(ProgressTask realTask, UIProgressDialog uiProgressDialog) { 
				this.progressDlg = uiProgressDialog;
				this.runnableTask = realTask;
			}
 
			public void run() {
				try {
					runnableTask.run(progressDlg);
				} catch (Throwable throwable) {
					throwable.printStackTrace();
					 
				} finally {
					progressDlg.finished();
				}

			}
		}
		thread = new Thread(new ProgressTaskRunnable(task, progressDlg));
		progressDlg.invokeThread = thread;
		progressDlg.initTimer();
		progressDlg.invokeTimer.start();
		thread.start();

		progressDlg.dialog.setVisible(true);
	}

	/**
	 * Runs a Runnable with a modal progress dialog and waits for it.
	 * 
	 * @param runnable
	 *            task to run
	 * @param parentComponent
	 *            parent component
	 * @param strTitle
	 *            dialog title
	 * @param strTaskName
	 *            task name
	 * @return whether the task was canceled
	 */
	public static boolean executeForegroundAndWait(Runnable runnable,
			Component parentComponent, String strTitle, String strTaskName) {
		Thread thread = null;
		UIProgressDialog progressDlg = new UIProgressDialog(parentComponent,
				strTitle, true, true);
		progressDlg.setTaskName(strTaskName);

		progressDlg.jLabelTaskName.setText(strTaskName);
		progressDlg.startTime = System.currentTimeMillis();
		progressDlg.max = -1;
		progressDlg.invokeThread = Thread.currentThread();
		progressDlg.taskBar.setIndeterminate(true);
			progressDlg.pane.remove(progressDlg.jLabelTimeLeft);
		progressDlg.createDialog();
		progressDlg.validate();
		progressDlg.dialog.setModal(true);

		class ProgressRunnable implements Runnable {

			private Runnable runnableTask;
			private UIProgressDialog progressDlg;

			public ProgressRunnable(Runnable realTask, UIProgressDialog uiProgressDialog) {
				this.progressDlg = uiProgressDialog;
				this.runnableTask = realTask;
			}

			public void run() {
				// The marker thrown after a normal run is dropped; a real failure goes on to the
				// thread's uncaught-exception handler once the dialog is closed.
				RuntimeException done = new RuntimeException();
				try {
					runnableTask.run();
					throw done;
				} catch (Throwable throwable) {
					if (throwable != done) {
						throw throwable;
					}
				} finally {
					progressDlg.finished();
				}

			}
		}
		thread = new Thread(new ProgressRunnable(runnable, progressDlg));
		progressDlg.bNeedCancelInvoker = true;
		progressDlg.invokeThread = thread;
		progressDlg.initTimer();
		progressDlg.invokeTimer.start();
		thread.start();
		progressDlg.dialog.setVisible(true);

		// This runs only after the modal setVisible returns, that is, after the dialog has been
		// disposed, so the cancel flag is final here.
		return progressDlg.isCanceled();
	}

	/**
	 * Runs a ProgressTask with a progress dialog and waits for it.
	 * 
	 * @param task
	 *            task to run
	 * @param parentComponent
	 *            parent component
	 * @param strTitle
	 *            dialog title
	 * @param strTaskName
	 *            task name
	 * @return whether the task was canceled
	 */
	public static boolean executeForegroundAndWait(ProgressTask task,
			Component parentComponent, String strTitle, String strTaskName,
			boolean isModal, boolean canCancel) {
		Thread thread = null;
		UIProgressDialog progressDlg = new UIProgressDialog(parentComponent,
				strTitle, isModal, canCancel);
		progressDlg.setTaskName(strTaskName);
		progressDlg.jLabelTaskName.setText(strTaskName);
		progressDlg.startTime = System.currentTimeMillis();
		progressDlg.max = -1;
		progressDlg.invokeThread = Thread.currentThread();
		progressDlg.taskBar.setIndeterminate(true);
			progressDlg.pane.remove(progressDlg.jLabelTimeLeft);
		progressDlg.createDialog();
		progressDlg.validate();
		progressDlg.dialog.setModal(isModal);

		class ProgressTaskRunnable implements Runnable {

			private ProgressTask runnableTask;
			private UIProgressDialog progressDlg;

			public ProgressTaskRunnable(ProgressTask realTask, UIProgressDialog uiProgressDialog) {
				this.progressDlg = uiProgressDialog;
				this.runnableTask = realTask;
			}

			public void run() {
				// The exception is created ahead of time so that the catch can tell the
				// normal-completion signal apart from a real failure, and print only real
				// failures.
				RuntimeException done = new RuntimeException();
				try {
					runnableTask.run(progressDlg);
					throw done;
				} catch (Throwable ex) {
					if (ex != done) {
						ex.printStackTrace();
					}

				} finally {
					progressDlg.finished();
				}

			}
		}
		thread = new Thread(new ProgressTaskRunnable(task, progressDlg));
		progressDlg.invokeThread = thread;
		progressDlg.initTimer();
		progressDlg.invokeTimer.start();
		thread.start();
		progressDlg.dialog.setVisible(true);

		return progressDlg.isCanceled();
	}

	/**
	 * Runs a ProgressTask with a modal progress dialog and waits for it.
	 * @param task task to run
	 * @param parentComponent parent component
	 * @param strTitle dialog title
	 * @param strTaskName task name, also shown as the dialog title
	 * @return whether the task was canceled
	 */
	public static boolean executeForegroundAndWait(ProgressTask task,
			Component parentComponent, String strTitle, String strTaskName) {
		Thread thread = null;
		UIProgressDialog progressDlg = new UIProgressDialog(parentComponent,
				strTaskName, true, true);
		progressDlg.setTaskName(strTaskName);
		progressDlg.startTime = System.currentTimeMillis();
		progressDlg.max = -1;
		progressDlg.invokeThread = Thread.currentThread();
		progressDlg.createDialog();
		progressDlg.validate();
		progressDlg.dialog.setModal(true);
		class ProgressTaskRunnable implements Runnable {
			private ProgressTask runnableTask;
			private UIProgressDialog progressDlg;
			public ProgressTaskRunnable(ProgressTask realTask, UIProgressDialog uiProgressDialog) {
				this.progressDlg = uiProgressDialog;
				this.runnableTask = realTask;
			}
			/**
			 * This variant never calls finished() itself. The dialog is closed only by the polling
			 * timer once this thread ends or the task is canceled. A real failure goes on to the
			 * thread's uncaught-exception handler.
			 */
			public void run() {
				RuntimeException done = new RuntimeException();
				try {
					runnableTask.run(progressDlg);
					throw done;
				} catch (Throwable throwable) {
					if (throwable != done) {
						throw throwable;
					}
				}
			}
		}
		thread = new Thread(new ProgressTaskRunnable(task, progressDlg));
		progressDlg.invokeThread = thread;
		progressDlg.initTimer();
		progressDlg.invokeTimer.start();
		thread.start();
		progressDlg.dialog.setVisible(true);
		return progressDlg.isCanceled();
	}

	/**
	 * Dispose is always deferred to the event dispatch thread, so a call from the task thread is
	 * allowed. A dialog that was never created is simply ignored.
	 */
	private void closeDialog() { 
		if (dialog != null) {
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					dialog.dispose();
				}
			});
		}
	}

	private void validate() {
		if (dialog != null) {
			dialog.pack();  
			Dimension dimension = dialog.getPreferredSize();
			// Dialogs narrower than twice their height are widened to 2.3 times the height, for
			// example a 100 px tall dialog becomes 230 px wide, so the loading indicator and
			// buttons are not cramped.
			if (dimension.width < dimension.height * 2) {
				dialog.setSize((int) (dimension.height * 2.3), dimension.height); 
				dialog.validate();
			} 
		}
	}

	// polls the task thread and closes the dialog once it is done or canceled
	private void initTimer() {
		// The timer polls every 10 ms on the event dispatch thread and stops itself the first time
		// the task is finished, canceled, or its thread has died.
		invokeTimer = new Timer(10, new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				if ((hasFinished == true) || (bCanceled == true)
						|| (invokeThread.isAlive() == false)) {
					if (invokeTimer != null) {
						invokeTimer.stop();
						invokeTimer = null;
					}
					// The thread is interrupted only for tasks started through the execute
					// helpers that set bNeedCancelInvoker, and only when the task was canceled
					// while its thread is still running.
					if (bNeedCancelInvoker && bCanceled  && invokeThread.isAlive()) {
						invokeThread.interrupt();
					}
					// finished() sets hasFinished and schedules dispose, so every exit path closes
					// the dialog. This includes a task that never calls finished() itself.
					finished();
				}
			}
		});
	}

	/**
	 * Converts a duration in milliseconds to a readable text.
	 * 
	 * @param millis
	 *            duration in milliseconds
	 * @return java.lang.String readable duration
	 */

	public static String convertTimeDesc(long millis) {
		// The comparisons are strict, so exactly 60000 ms skips the minute step and, being exactly one
		// second multiple, yields "60 seconds". Input 90061000 gives "1 day 1 hour 1 minute 1
		// second".
		int msPerDay = 86400000;
		int msPerHour = 3600000;
		int msPerMinute = 60000;
		int msPerSecond = 1000;
		StringBuffer stringbuffer = new StringBuffer();
		if (millis > msPerDay) {
			long days = millis / msPerDay;
			stringbuffer.append(days);
			stringbuffer.append(((days != 1L) ? " days" : " day"));
			if ((millis %= msPerDay) == 0L) {
				return stringbuffer.toString();
			}
		}
		// Same scheme per unit: the remainder below a full hour carries into the minute step, and
		// a remainder below one second is dropped from the text.
		if (millis > msPerHour) {
			long hours = millis / msPerHour;
			if (stringbuffer.length() != 0) {
				stringbuffer.append(" ");
			}
			stringbuffer.append(hours);
			stringbuffer.append(((hours != 1L) ? " hours" : " hour"));
			if ((millis %= msPerHour) == 0L) {
				return stringbuffer.toString();
			}
		}
		if (millis > msPerMinute) {
			long minutes = millis / msPerMinute;
			if (stringbuffer.length() != 0) {
				stringbuffer.append(" ");
			}
			stringbuffer.append(minutes);
			stringbuffer.append(((minutes != 1L) ? " minutes" : " minute"));
			if ((millis %= msPerMinute) == 0L) {
				return stringbuffer.toString();
			}
		}
		if (millis > msPerSecond) {
			long seconds = millis / msPerSecond;
			if (stringbuffer.length() != 0) {
				stringbuffer.append(" ");
			}
			stringbuffer.append(seconds);
			stringbuffer.append(((seconds != 1L) ? " seconds" : " second"));
			if ((millis %= msPerSecond) == 0L) {
				return stringbuffer.toString();
			}
		}
		// An input of 1000 ms or less leaves the buffer empty, so the fixed "0 second" text is
		// returned.
		if (stringbuffer.length() != 0) {
			return stringbuffer.toString();
		} else {
			return "0 second";
		}
	}
	
	public static void main(String args[]){
		ProgressTask progressTask = new ProgressTask() {
			
			@Override
			public void run(UIProgressDialog progressDialog) { 
				try {
					Thread.sleep(5000);
				} catch (InterruptedException e) { 
					e.printStackTrace();
				}
				
			}
		};
		UIProgressDialog.executeForegroundAndWait(progressTask, null, "\u6b63\u5728\u52a0\u8f7d\u6570\u636e", "数据加载中，请稍候...",false,true);
	}
	 

}
