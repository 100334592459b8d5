package component.table.basic;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BasicJComboBoxTest {

	@Test
	public void filterByTextAndPinyin() {
		BasicJComboBox box = new BasicJComboBox(new BasicComboBoxModel());
		for (Object item : new Object[] { Integer.valueOf(10), "220kv4", "220kv44", "确定", "取消" }) {
			box.addItem(item);
		}
		box.filter("QUE");
		assertEquals(1, box.getItemCount());
		assertEquals("确定", box.getItemAt(0));
		box.filter(" kv4 ");
		assertEquals(2, box.getItemCount());
		box.filter("");
		assertEquals(5, box.getItemCount());
	}
}
