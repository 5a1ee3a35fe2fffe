/* Stand-in for the Arabic reshaper org.amr.arabic.ArabicUtilities: joins Arabic letters into their
   contextual presentation forms through the platform's android.icu.text.ArabicShaping. */
package org.amr.arabic;

import android.icu.text.ArabicShaping;
import android.icu.text.ArabicShapingException;

public class ArabicUtilities {

	public static String reshapeSentence(String sentence) {
		try {
			return new ArabicShaping(ArabicShaping.LETTERS_SHAPE).shape(sentence);
		} catch (ArabicShapingException e) {
			return sentence;
		}
	}
}
