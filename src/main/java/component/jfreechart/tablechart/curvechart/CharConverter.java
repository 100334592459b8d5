/*
 * Converts text to pinyin one char at a time with pinyin4j, using a single shared output format
 * that a static block configures once.
 */
package component.jfreechart.tablechart.curvechart;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音
 */
public class CharConverter {

	private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

	static {
		FORMAT.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		// WITH_V writes ü as v, so 女 comes out as nv.
		FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
	}

	/**
	 * 将字符串中的汉字转为不带声调的小写拼音（多音字取第一个读音），其他字符不变，如 "确定1" 转为 "queding1"
	 */
	public static String getPinyin(String text) {
		StringBuilder pinyin = new StringBuilder();
		// Works per UTF-16 char, so a supplementary character is split into surrogates that have
		// no reading and are copied unchanged; a null text throws.
		for (char c : text.toCharArray()) {
			String[] readings = null;
			try {
				readings = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
			} catch (BadHanyuPinyinOutputFormatCombination e) {
				// 上面的格式组合是合法的，不会出现
			}
			// Characters pinyin4j cannot read, such as digits or Latin letters, give null and are
			// copied as they are.
			if (readings != null && readings.length > 0) {
				pinyin.append(readings[0]);
			} else {
				pinyin.append(c);
			}
		}
		return pinyin.toString();
	}
}
