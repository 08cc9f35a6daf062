/*
 * Bundles the helpers an activity uses: starting and finishing activities with slide animations,
 * toasts, keyboard hiding, second-based timestamps, and turning marker-coded page text into styled
 * text for a TextView. The one-argument constructor binds an activity, registers it with the
 * application object and builds a FontType. The navigation, toast and text-styling methods depend
 * on that activity and application, so the no-argument form suits only the string, array and time
 * helpers. Text display runs as a pipeline: updateFontSize stores size multipliers in preferences,
 * replaceTagsNew rewrites embedded markers into SPLIT_ plus BY tags, and validateAndSetText cuts
 * on those tags, styles each piece and appends it. replaceTags and replaceTagsWith are
 * alternatives that turn the same markers into HTML font tags or strip them.
 */
package com.dallania.Common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.dallania.Common.FontType.FontType;
import com.dallania.MyApplication;
import com.dallania.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class AppManager {
	/**
	 * Activity that every navigation, finish and toast call acts on; stays null when the
	 * no-argument constructor is used.
	 */
	private Activity mActivity;
	/**
	 * Application object cast from the activity; validateAndSetText takes its typefaces from here.
	 */
	public MyApplication app;
	public FontType fontType;

	/**
	 * Tags that replaceTagsNew places after each SPLIT_ boundary and that validateAndSetText looks
	 * for to pick a piece's colour, typeface and size. Branches test BY0 to BY9 in order with
	 * contains, so a piece holding more than one tag is styled by the first one listed.
	 */
	final private String BY0 = "BY0";
	final private String BY1 = "BY1";
	final private String BY2 = "BY2";
	final private String BY3 = "BY3";
	final private String BY4 = "BY4";
	final private String BY5 = "BY5";
	final private String BY6 = "BY6";
	final private String BY7 = "BY7";
	final private String BY8 = "BY8";
	final private String BY9 = "BY9";
	final private String BY10 = "BY10";

	/**
	 * Literal marker inside page text that bounds a highlighted stretch. validateAndSetText
	 * removes every copy and paints a yellow background from the first copy up to the second copy,
	 * or to the piece's end.
	 */
	final private String FONT_TYPE = "<FontColor='#FF0000'>";

	public final String KEY_FONT_INDEX = "FONT_INDEX";
	/**
	 * Preference keys for the four size multipliers that updateFontSize writes and
	 * validateAndSetText reads back.
	 */
	public final String SMALL_FONT_PREF = "SMALL_FONT_PREF";
	public final String NORMAL_FONT_PREF = "NORMAL_FONT_PREF";
	public final String MEDIUM_FONT_PREF = "MEDIUM_FONT_PREF";
	public final String LARGE_FONT_PREF = "LARGE_FONT_PREF";
	public final String X_LARGE_FONT_PREF = "X_LARGE_FONT_PREF";
 

	/**
	 * Modes for startActivity and startActivityWithDataBundle. Only values 0 to 3 are handled
	 * there, so any other value, FINISH_CURRENT_ACTIVITY included, starts nothing.
	 */
	public final int START_ACTIVITY = 0;
	public final int START_ACTIVITY_WITH_FINISH = 1;
	public final int START_ACTIVITY_WITH_CLEAR_BACK_STACK = 2;
	public final int START_ACTIVITY_WITH_TOP = 3;
	public final int FINISH_CURRENT_ACTIVITY = 4;

	public final int ABWAAB1 = 1;
	public final int ABWAAB2 = 2;
	public final int ABWAAB3 = 3;

	public final SimpleDateFormat dateFormat = new SimpleDateFormat("E,dd MMM yyyy hh:mm a");

	public final String POSITION = "Pos";
	public final String ABWAAB_NO = "ABWAAB_No";

 	/**
 	 * Fixed lookup tables for getAbwaab1Index to getAbwaab3Index, with 5, 7 and 15 entries. Each
 	 * table is ascending and starts above the previous table's last value.
 	 */
 	public int[] abwaab1 = new int[] { 12, 33, 46, 51, 105 };
	public int[] abwaab2 = new int[] { 159, 178, 273, 299, 301, 366, 383 };
	public int[] abwaab3 = new int[] { 465, 473, 478, 480, 488, 491, 516, 541, 544, 548, 559, 562, 564, 621, 658 };

	/**
	 * Leaves mActivity, app and fontType null. Only methods that touch none of them can be used on
	 * such an instance: tag rewriting, array lookups, updateFontSize and the time helpers.
	 */
	public AppManager() {
	}

	/**
	 * The activity's Application must be a MyApplication, or the cast throws ClassCastException.
	 * The activity is registered with the application before the keyboard is hidden and the
	 * FontType is built.
	 */
	public AppManager(Activity activity) {
		this.mActivity = activity;
		app = (MyApplication) mActivity.getApplication();
		app.setActivity(mActivity);
		hideKeyboard(activity);
		fontType = new FontType(mActivity);
	}

 
	/**
	 * Each handled mode opens cls and then plays the left slide; overridePendingTransition has to
	 * follow startActivity or finish directly to apply to that switch. CLEAR_BACK_STACK pairs
	 * NEW_TASK with CLEAR_TASK, so the existing task is emptied and cls becomes its root. WITH_TOP
	 * uses CLEAR_TOP, which closes the activities above an existing cls instance. WITH_FINISH
	 * finishes the current activity after launching, so Back does not return to it.
	 */
	@SuppressWarnings("rawtypes")
	public void startActivity(Class cls, int startChange) {

		if (startChange == START_ACTIVITY) {
			mActivity.startActivity(new Intent(this.mActivity, cls));
			mActivity.overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);

		} else if (startChange == START_ACTIVITY_WITH_FINISH) {
			mActivity.startActivity(new Intent(this.mActivity, cls));
			mActivity.overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
			mActivity.finish();

		} else if (startChange == START_ACTIVITY_WITH_CLEAR_BACK_STACK) {
			mActivity.startActivity(new Intent(this.mActivity, cls).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
			mActivity.overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);

		} else if (startChange == START_ACTIVITY_WITH_TOP) {
			mActivity.startActivity(new Intent(this.mActivity, cls).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
			mActivity.overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
		}
	}

	/**
	 * Follows the same modes, flags and transition as startActivity, but copies the entries of
	 * extras into the Intent before the flags are added.
	 */
	@SuppressWarnings("rawtypes")
	public void startActivityWithDataBundle(Class cls, Bundle extras, int startChange) {

		if (startChange == START_ACTIVITY) {
			mActivity.startActivity(new Intent(this.mActivity, cls).putExtras(extras));
			mActivity.overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);

		} else if (startChange == START_ACTIVITY_WITH_FINISH) {
			mActivity.startActivity(new Intent(this.mActivity, cls).putExtras(extras));
			mActivity.overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
			mActivity.finish();

		} else if (startChange == START_ACTIVITY_WITH_CLEAR_BACK_STACK) {
			mActivity.startActivity(new Intent(this.mActivity, cls).putExtras(extras).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
			mActivity.overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);

		} else if (startChange == START_ACTIVITY_WITH_TOP) {
			mActivity.startActivity(new Intent(this.mActivity, cls).putExtras(extras).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
			mActivity.overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
		}
	}

	/**
	 * Writes four multipliers, 0.1 apart, for the small, normal, medium and large sizes, with
	 * fontIndex choosing the base. For example, index 3 stores 1.4, 1.5, 1.6 and 1.7. Indexes 1 to
	 * 5 each have their own row, and any other value, 0 or negative included, falls to the row
	 * starting at 1.2. validateAndSetText reads these on every call, so a change shows on the next
	 * render.
	 */
	public void updateFontSize(Activity activity, int fontIndex) {

		if (fontIndex == 1) {
			PrefManager.setMyFloatPref(activity, SMALL_FONT_PREF, 1.0f);
			PrefManager.setMyFloatPref(activity, NORMAL_FONT_PREF, 1.1f);
			PrefManager.setMyFloatPref(activity, MEDIUM_FONT_PREF, 1.2f);
			PrefManager.setMyFloatPref(activity, LARGE_FONT_PREF, 1.3f);
		} else if (fontIndex == 2) {
			PrefManager.setMyFloatPref(activity, SMALL_FONT_PREF, 1.3f);
			PrefManager.setMyFloatPref(activity, NORMAL_FONT_PREF, 1.4f);
			PrefManager.setMyFloatPref(activity, MEDIUM_FONT_PREF, 1.5f);
			PrefManager.setMyFloatPref(activity, LARGE_FONT_PREF, 1.6f);
		} else if (fontIndex == 3) {
			PrefManager.setMyFloatPref(activity, SMALL_FONT_PREF, 1.4f);
			PrefManager.setMyFloatPref(activity, NORMAL_FONT_PREF, 1.5f);
			PrefManager.setMyFloatPref(activity, MEDIUM_FONT_PREF, 1.6f);
			PrefManager.setMyFloatPref(activity, LARGE_FONT_PREF, 1.7f);
		} else if (fontIndex == 4) {
			PrefManager.setMyFloatPref(activity, SMALL_FONT_PREF, 1.6f);
			PrefManager.setMyFloatPref(activity, NORMAL_FONT_PREF, 1.7f);
			PrefManager.setMyFloatPref(activity, MEDIUM_FONT_PREF, 1.8f);
			PrefManager.setMyFloatPref(activity, LARGE_FONT_PREF, 1.9f);
		} else if (fontIndex == 5) {
			PrefManager.setMyFloatPref(activity, SMALL_FONT_PREF, 1.7f);
			PrefManager.setMyFloatPref(activity, NORMAL_FONT_PREF, 1.8f);
			PrefManager.setMyFloatPref(activity, MEDIUM_FONT_PREF, 1.9f);
			PrefManager.setMyFloatPref(activity, LARGE_FONT_PREF, 2.0f);
		} else {
			PrefManager.setMyFloatPref(activity, SMALL_FONT_PREF, 1.2f);
			PrefManager.setMyFloatPref(activity, NORMAL_FONT_PREF, 1.3f);
			PrefManager.setMyFloatPref(activity, MEDIUM_FONT_PREF, 1.4f);
			PrefManager.setMyFloatPref(activity, LARGE_FONT_PREF, 1.5f);
		}

	}

 	/**
 	 * Renders marked-up page text into tv. Markers are first rewritten into SPLIT_ plus BY tags,
 	 * then the string is cut at each SPLIT_, so every piece after the first starts with the tag
 	 * that picks its style. Each styled piece is then added to tv in text order.
 	 */
 	public void validateAndSetText(Activity activity, TextView tv, String pageText) {
		// Empties the view first so that only the pieces added during this call are shown.
		tv.setText("");

		String strReplaceAllTags = replaceTagsNew(pageText);
		// Text before the first marker lands in arrTemp[0] with no tag. If the text starts with a
		// marker, that slot is an empty string instead. Either way no branch matches it and
		// spannedString is still null, so nothing is shown for it.
		String[] arrTemp = strReplaceAllTags.split("SPLIT_");

		// Multipliers stored by updateFontSize; the BY6 branch sizes with the large value and the
		// other branches with the normal value.
		float mSmallFontSize = PrefManager.getMyFloatPref(activity, SMALL_FONT_PREF);
		float mNormalFontSize = PrefManager.getMyFloatPref(activity, NORMAL_FONT_PREF);
		float mMediumFontSize = PrefManager.getMyFloatPref(activity, MEDIUM_FONT_PREF);
		float mLargeFontSize = PrefManager.getMyFloatPref(activity, LARGE_FONT_PREF);

		// Holds the latest styled piece across loop passes and is added to tv at the end of each
		// pass once set.
		SpannableString spannedString = null;

		for (int i = 0; i < arrTemp.length; i++) {
			String mString = arrTemp[i];

			if (mString.contains(BY0)) {

				// Branches are tried in order and the first tag found wins. Each branch strips its
				// tag, locates the highlight, removes FONT_TYPE, then lays colour, typeface and
				// size spans over the whole piece. This one styles black with the application's
				// Urdu typeface at normal size.
				String str = mString.replace(BY0, "");

				String[] lenStr;
				int FontChangeIndexStart = -1;
				int FontChangeIndexEnd = -1;
				if (str.contains(FONT_TYPE)) {
					// Splitting on FONT_TYPE yields the text before and after it. For "abc" +
					// FONT_TYPE + "de" the parts are "abc" and "de", so the highlight runs from 3
					// to 5 of the tag-free "abcde". With two copies, such as "a", "bb", "c", only
					// "bb" (1 to 3) is lit.
					lenStr = str.split(FONT_TYPE);
					// A FONT_TYPE at the very end yields one part, because split drops trailing
					// empty strings, so no highlight is made then.
					if (lenStr.length > 1) {

						FontChangeIndexStart = lenStr[0].length();
						FontChangeIndexEnd = FontChangeIndexStart + lenStr[1].length();
					}
				}

				// The indexes above count only text free of FONT_TYPE, so they line up with the
				// string only after every copy is removed here.
				str = str.replace(FONT_TYPE, "");
				int elseEnd = str.length();
				// A fresh SpannableString per piece keeps one piece's spans from spreading into
				// the next.
				spannedString = new SpannableString(str);
				if (FontChangeIndexStart != -1)
					spannedString.setSpan(new BackgroundColorSpan(ContextCompat.getColor(activity, R.color.yellow)), FontChangeIndexStart, FontChangeIndexEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				spannedString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.black)), 0, elseEnd, 0);
				spannedString.setSpan(new CustomTypefaceSpan(app.getUrduFontType()), 0, elseEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

				spannedString.setSpan(new RelativeSizeSpan(mNormalFontSize), 0, elseEnd, 0);
			}

			else if (mString.contains(BY1)) {

				// Blue with the application's Arabic typeface at normal size; the steps otherwise
				// match BY0.
				String str = mString.replace(BY1, "");

				String[] lenStr;
				int FontChangeIndexStart = -1;
				int FontChangeIndexEnd = -1;
				if (str.contains(FONT_TYPE)) {
					lenStr = str.split(FONT_TYPE);
					if (lenStr.length > 1) {

						FontChangeIndexStart = lenStr[0].length();
						FontChangeIndexEnd = FontChangeIndexStart + lenStr[1].length();

					}
				}

				str = str.replace(FONT_TYPE, "");
				int elseEnd = str.length();
				spannedString = new SpannableString(str);
				if (FontChangeIndexStart != -1)
					spannedString.setSpan(new BackgroundColorSpan(ContextCompat.getColor(activity, R.color.yellow)), FontChangeIndexStart, FontChangeIndexEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

				spannedString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.blue)), 0, elseEnd, 0);
				spannedString.setSpan(new CustomTypefaceSpan(app.getArabicFontType()), 0, elseEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

				spannedString.setSpan(new RelativeSizeSpan(mNormalFontSize), 0, elseEnd, 0);
			}

			else if (mString.contains(BY2)) {
				// Maroon with the Arabic typeface at normal size.
				String str = mString.replace(BY2, "");
				String[] lenStr;
				int FontChangeIndexStart = -1;
				int FontChangeIndexEnd = -1;
				if (str.contains(FONT_TYPE)) {
					lenStr = str.split(FONT_TYPE);
					if (lenStr.length > 1) {

						FontChangeIndexStart = lenStr[0].length();
						FontChangeIndexEnd = FontChangeIndexStart + lenStr[1].length();

					}
				}
				str = str.replace(FONT_TYPE, "");
				int elseEnd = str.length();
				spannedString = new SpannableString(str);
				if (FontChangeIndexStart != -1)
					spannedString.setSpan(new BackgroundColorSpan(ContextCompat.getColor(activity, R.color.yellow)), FontChangeIndexStart, FontChangeIndexEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

				spannedString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.maroon)), 0, elseEnd, 0);
				spannedString.setSpan(new CustomTypefaceSpan(app.getArabicFontType()), 0, elseEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

				spannedString.setSpan(new RelativeSizeSpan(mNormalFontSize), 0, elseEnd, 0);
			}

			else if (mString.contains(BY3)) {
				// Black with the Urdu typeface at normal size, the same styling as BY0.
				String str = mString.replace(BY3, "");
				String[] lenStr;
				int FontChangeIndexStart = -1;
				int FontChangeIndexEnd = -1;
				if (str.contains(FONT_TYPE)) {
					lenStr = str.split(FONT_TYPE);
					if (lenStr.length > 1) {

						FontChangeIndexStart = lenStr[0].length();
						FontChangeIndexEnd = FontChangeIndexStart + lenStr[1].length();

					}
				}
				str = str.replace(FONT_TYPE, "");
				int elseEnd = str.length();
				spannedString = new SpannableString(str);
				if (FontChangeIndexStart != -1)
					spannedString.setSpan(new BackgroundColorSpan(ContextCompat.getColor(activity, R.color.yellow)), FontChangeIndexStart, FontChangeIndexEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				spannedString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.black)), 0, elseEnd, 0);
				spannedString.setSpan(new CustomTypefaceSpan(app.getUrduFontType()), 0, elseEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

				spannedString.setSpan(new RelativeSizeSpan(mNormalFontSize), 0, elseEnd, 0);
			}

			else if (mString.contains(BY4)) {
				// Teal with the Arabic typeface at normal size.
				String str = mString.replace(BY4, "");
				String[] lenStr;
				int FontChangeIndexStart = -1;
				int FontChangeIndexEnd = -1;
				if (str.contains(FONT_TYPE)) {
					lenStr = str.split(FONT_TYPE);
					if (lenStr.length > 1) {

						FontChangeIndexStart = lenStr[0].length();
						FontChangeIndexEnd = FontChangeIndexStart + lenStr[1].length();

					}
				}
				str = str.replace(FONT_TYPE, "");
				int elseEnd = str.length();
				spannedString = new SpannableString(str);
				if (FontChangeIndexStart != -1)
					spannedString.setSpan(new BackgroundColorSpan(ContextCompat.getColor(activity, R.color.yellow)), FontChangeIndexStart, FontChangeIndexEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				spannedString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.teal)), 0, elseEnd, 0);
				spannedString.setSpan(new CustomTypefaceSpan(app.getArabicFontType()), 0, elseEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

				spannedString.setSpan(new RelativeSizeSpan(mNormalFontSize), 0, elseEnd, 0);
			}

			else if (mString.contains(BY5)) {
				// Red with no typeface span, so the TextView's own typeface applies; normal size.
				String str = mString.replace(BY5, "");
				String[] lenStr;
				int FontChangeIndexStart = -1;
				int FontChangeIndexEnd = -1;
				if (str.contains(FONT_TYPE)) {
					lenStr = str.split(FONT_TYPE);
					if (lenStr.length > 1) {

						FontChangeIndexStart = lenStr[0].length();
						FontChangeIndexEnd = FontChangeIndexStart + lenStr[1].length();

					}
				}
				str = str.replace(FONT_TYPE, "");
				int elseEnd = str.length();
				spannedString = new SpannableString(str);
				if (FontChangeIndexStart != -1)
					spannedString.setSpan(new BackgroundColorSpan(ContextCompat.getColor(activity, R.color.yellow)), FontChangeIndexStart, FontChangeIndexEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				spannedString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.red)), 0, elseEnd, 0);
				spannedString.setSpan(new RelativeSizeSpan(mNormalFontSize), 0, elseEnd, 0);
			}

			else if (mString.contains(BY6)) {
				// Blue with the Urdu typeface, the only branch sized by the large multiplier.
				// replaceTagsNew puts a newline right after this tag, so the piece starts on a new
				// line.
				String str = mString.replace(BY6, "");
				String[] lenStr;
				int FontChangeIndexStart = -1;
				int FontChangeIndexEnd = -1;
				if (str.contains(FONT_TYPE)) {
					lenStr = str.split(FONT_TYPE);
					if (lenStr.length > 1) {

						FontChangeIndexStart = lenStr[0].length();
						FontChangeIndexEnd = FontChangeIndexStart + lenStr[1].length();

					}
				}
				str = str.replace(FONT_TYPE, "");
				int elseEnd = str.length();
				spannedString = new SpannableString(str);
				if (FontChangeIndexStart != -1)
					spannedString.setSpan(new BackgroundColorSpan(ContextCompat.getColor(activity, R.color.yellow)), FontChangeIndexStart, FontChangeIndexEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				spannedString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.blue)), 0, elseEnd, 0);
				spannedString.setSpan(new CustomTypefaceSpan(app.getUrduFontType()), 0, elseEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

				spannedString.setSpan(new RelativeSizeSpan(mLargeFontSize), 0, elseEnd, 0);
			}

			else if (mString.contains(BY7)) {
				// Blue with the Urdu typeface at normal size; this piece also begins with the
				// newline added by replaceTagsNew.
				String str = mString.replace(BY7, "");
				String[] lenStr;
				int FontChangeIndexStart = -1;
				int FontChangeIndexEnd = -1;
				if (str.contains(FONT_TYPE)) {
					lenStr = str.split(FONT_TYPE);
					if (lenStr.length > 1) {

						FontChangeIndexStart = lenStr[0].length();
						FontChangeIndexEnd = FontChangeIndexStart + lenStr[1].length();

					}
				}
				str = str.replace(FONT_TYPE, "");
				int elseEnd = str.length();
				spannedString = new SpannableString(str);
				if (FontChangeIndexStart != -1)
					spannedString.setSpan(new BackgroundColorSpan(ContextCompat.getColor(activity, R.color.yellow)), FontChangeIndexStart, FontChangeIndexEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				spannedString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.blue)), 0, elseEnd, 0);
				spannedString.setSpan(new CustomTypefaceSpan(app.getUrduFontType()), 0, elseEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

				spannedString.setSpan(new RelativeSizeSpan(mNormalFontSize), 0, elseEnd, 0);
			}

			else if (mString.contains(BY8)) {
				// Grey with the Urdu typeface at normal size.
				String str = mString.replace(BY8, "");
				String[] lenStr;
				int FontChangeIndexStart = -1;
				int FontChangeIndexEnd = -1;
				if (str.contains(FONT_TYPE)) {
					lenStr = str.split(FONT_TYPE);
					if (lenStr.length > 1) {

						FontChangeIndexStart = lenStr[0].length();
						FontChangeIndexEnd = FontChangeIndexStart + lenStr[1].length();

					}
				}
				str = str.replace(FONT_TYPE, "");
				int elseEnd = str.length();
				spannedString = new SpannableString(str);
				if (FontChangeIndexStart != -1)
					spannedString.setSpan(new BackgroundColorSpan(ContextCompat.getColor(activity, R.color.yellow)), FontChangeIndexStart, FontChangeIndexEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				spannedString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.grey)), 0, elseEnd, 0);
				spannedString.setSpan(new CustomTypefaceSpan(app.getUrduFontType()), 0, elseEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

				spannedString.setSpan(new RelativeSizeSpan(mNormalFontSize), 0, elseEnd, 0);
			}

			else if (mString.contains(BY9)) {

				// Blue with the Urdu typeface at normal size, again starting with a newline from
				// replaceTagsNew.
				String str = mString.replace(BY9, "");

				String[] lenStr;
				int FontChangeIndexStart = -1;
				int FontChangeIndexEnd = -1;
				if (str.contains(FONT_TYPE)) {
					lenStr = str.split(FONT_TYPE);
					if (lenStr.length > 1) {

						FontChangeIndexStart = lenStr[0].length();
						FontChangeIndexEnd = FontChangeIndexStart + lenStr[1].length();

					}
				}

				str = str.replace(FONT_TYPE, "");
				int elseEnd = str.length();
				spannedString = new SpannableString(str);
				if (FontChangeIndexStart != -1)
					spannedString.setSpan(new BackgroundColorSpan(ContextCompat.getColor(activity, R.color.yellow)), FontChangeIndexStart, FontChangeIndexEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

				spannedString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.blue)), 0, elseEnd, 0);
				spannedString.setSpan(new CustomTypefaceSpan(app.getUrduFontType()), 0, elseEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

				spannedString.setSpan(new RelativeSizeSpan(mNormalFontSize), 0, elseEnd, 0);
			}

			// The first piece replaces the emptied text and later pieces are appended, so the
			// pieces appear in the order they occur in pageText.
			if (spannedString != null) {
				if (tv.getText().equals("")) {
					tv.setText(spannedString);
				} else {
					tv.append(spannedString);
				}

			}

		}

	}

 
	/**
	 * Returns the table entry at index; valid indexes are 0 to 4, and any other index throws
	 * ArrayIndexOutOfBoundsException. For example, index 2 returns 46.
	 */
	public int getAbwaab1Index(int index) {
		return abwaab1[index];
	}

	/**
	 * Valid indexes are 0 to 6; for example, index 1 returns 178.
	 */
	public int getAbwaab2Index(int index) {
		return abwaab2[index];
	}

	/**
	 * Valid indexes are 0 to 14; for example, index 14 returns 658.
	 */
	public int getAbwaab3Index(int index) {
		return abwaab3[index];
	}

	/**
	 * One chain handles closing markers first, removing each or turning it into a newline, and
	 * opening markers second, turning each into SPLIT_ plus its BY tag. The openings for BY6, BY7
	 * and BY9 also gain a newline. Closing markers must come first because each one begins with an
	 * opening marker; handling openings first would turn that prefix into a tag and leave the
	 * closing's last character in the text. For example, the digit-2 opening becomes SPLIT_BY2.
	 */
	public String replaceTagsNew(String txt) {
		return txt.replaceAll("\u0635\u0698\u0635", "").replaceAll("\u06981\u0635", "").replaceAll("\u06982\u0635", "").replaceAll("\u06983\u0635", "").replaceAll("\u06984\u0635", "").replaceAll("\u06985\u0635", "").replaceAll("\u06986\u0635", "\n").replaceAll("\u06987\u0635", "\n")
				.replaceAll("\u06988\u0635", "").replaceAll("\u06989\u0635", "\n").replaceAll("\u0698\u0698\u0635", "\n").replaceAll("\u0698\u0698", "SPLIT_" + BY0).replaceAll("\u06981", "SPLIT_" + BY1).replaceAll("\u06982", "SPLIT_" + BY2).replaceAll("\u06983", "SPLIT_" + BY3)
				.replaceAll("\u06984", "SPLIT_" + BY4).replaceAll("\u06985", "SPLIT_" + BY5).replaceAll("\u06986", "SPLIT_" + BY6 + "\n").replaceAll("\u06987", "SPLIT_" + BY7 + "\n").replaceAll("\u06988", "SPLIT_" + BY8)
				.replaceAll("\u06989", "SPLIT_" + BY9 + "\n");
	}

	/**
	 * Uses the same marker order as replaceTagsNew but emits HTML instead. Each closing marker
	 * becomes </font>, some with a following <br>, and each opening marker becomes a <font> tag
	 * with the attributes shown. The result is markup for an HTML renderer, not input for
	 * validateAndSetText, which needs the SPLIT_ tags.
	 */
	public String replaceTags(String txt) {
		return txt.replaceAll("\u0635\u0698\u0635", "</font>").replaceAll("\u06981\u0635", "</font>").replaceAll("\u06982\u0635", "</font>").replaceAll("\u06983\u0635", "</font>").replaceAll("\u06984\u0635", "</font>").replaceAll("\u06985\u0635", "</font>")
				.replaceAll("\u06986\u0635", "</font><br>").replaceAll("\u06987\u0635", "</font><br>").replaceAll("\u06988\u0635", "</font>").replaceAll("\u06989\u0635", "</font><br>").replaceAll("\u0698\u0698\u0635", "</font><br>")
				.replaceAll("\u0698\u0698", "<font size='80' align = 'centre'  face='Jameel_Noori_Nastaleeq'>").replaceAll("\u06981", "<font size='40' color='blue' face='noorehuda'>")
				.replaceAll("\u06982", "<font size='40' color='Maroon' face='noorehuda'>").replaceAll("\u06983", "<font size='40'  face='Jameel_Noori_Nastaleeq'>")
				.replaceAll("\u06984", "<font size='60'  face='noorehuda' color='teal'>").replaceAll("\u06985", "<font size='60'  color='red'>")
				.replaceAll("\u06986", "<font size='10' color='Olive' face='Jameel_Noori_Nastaleeq'><br>").replaceAll("\u06987", "<font size='10' color='blue' face='Jameel_Noori_Nastaleeq'><br>")
				.replaceAll("\u06988", "<font size='10' color='grey' face='Jameel_Noori_Nastaleeq'>")
				.replaceAll("\u06989", "<font size='10' color='blue' face='Jameel_Noori_Nastaleeq'><br>");
	}

	/**
	 * Removes every marker, closing forms before opening forms for the same prefix reason as
	 * replaceTagsNew, and adds no line breaks.
	 */
	public String replaceTagsWith(String txt) {
		return txt.replaceAll("\u0635\u0698\u0635", "").replaceAll("\u06981\u0635", "").replaceAll("\u06982\u0635", "").replaceAll("\u06983\u0635", "").replaceAll("\u06984\u0635", "").replaceAll("\u06985\u0635", "").replaceAll("\u06986\u0635", "").replaceAll("\u06987\u0635", "")
				.replaceAll("\u06988\u0635", "").replaceAll("\u06989\u0635", "").replaceAll("\u0698\u0698\u0635", "").replaceAll("\u0698\u0698", "").replaceAll("\u06981", "").replaceAll("\u06982", "").replaceAll("\u06983", "").replaceAll("\u06984", "")
				.replaceAll("\u06985", "").replaceAll("\u06986", "").replaceAll("\u06987", "").replaceAll("\u06988", "").replaceAll("\u06989", "");
	}

	/**
	 * Whole seconds since the epoch, truncated by integer division, so two calls within one second
	 * return the same value.
	 */
	public long getRealmID() {
		return (System.currentTimeMillis() / 1000);
	}

 
 	/**
 	 * Closes the bound activity and plays the right-side slide, the counterpart of the left slide
 	 * used when starting activities.
 	 */
 	public void finishActivity() {
		mActivity.finish();
		mActivity.overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
	}

	/**
	 * Short toast shown on the bound activity; needs an instance made with the one-argument
	 * constructor.
	 */
	public void makeToast(String msg) {
		Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
	}

 
 

	/**
	 * Sets the window's soft-input mode so the keyboard stays hidden when the window gains focus,
	 * even if an input field takes focus.
	 */
	public void hideKeyboard(Activity activity) {
		activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}



 
 
	/**
	 * Treats the value as seconds, matching getRealmID, and multiplies by 1000 before formatting;
	 * 90 becomes 90000 milliseconds. The Calendar only turns the value into a Date, so the
	 * formatter's own time zone and locale decide the output.
	 */
	public String getDateFromTimestamp(final DateFormat sdf, long milliSeconds) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(milliSeconds * 1000);
		return sdf.format(calendar.getTime());
 	}

}
