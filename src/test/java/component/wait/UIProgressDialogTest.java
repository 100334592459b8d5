package component.wait;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class UIProgressDialogTest {

	@Test
	public void loadingDialogAroundATask() {
		final boolean[] ran = { false };
		boolean canceled = UIProgressDialog.executeForegroundAndWait(new ProgressTask() {
			public void run(UIProgressDialog monitor) {
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
				}
				ran[0] = true;
			}
		}, null, "加载", "数据加载中", true, false);
		assertTrue(ran[0]);
		assertFalse(canceled);
	}
}
