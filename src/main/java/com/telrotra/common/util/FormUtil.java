/*
 * Binds a form's views to the public fields of a bean class by matching each field name to a view
 * tag. readForm copies view contents into the object, fillForm and fillFormKeepEmpty copy field
 * values back, and the read-only methods toggle enabled state. Each method picks the control kind
 * from the view's runtime class: exactly RadioGroup, a direct ViewGroup subclass holding
 * CheckBoxes, or else a TextView. Every field runs in its own try, so a missing view or bad value
 * is only logged and the remaining fields still bind.
 */
package com.telrotra.common.util;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FormUtil {
	public static final String errorNote = "ErrorNote";//说明
	public static final String errorFlag = "ErrorFlag";//红点标志

	public static final String errorForceField = "ErrorForceField";//注记的标签是否强制检查

	public static final boolean enabledFlag = true;
	public static final boolean disabledFlag = false;

	private static final String logTag = "FormUtilEx";
	/**
	 * One pattern serves both readForm's parse and the fill methods' format, so text written by
	 * the fill methods parses back in readForm.
	 */
	private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	/**
	 * 绑定表单中的数据
	 * 
	 * @param view
	 * @param bindClass
	 * @param obj
	 */
	public static Object readForm(View view, Class bindClass, Object obj) {
		// getFields lists only public fields, inherited ones included; each is looked up by its
		// name as a view tag.
		for (Field field : bindClass.getFields()) {
			try {
				// findViewWithTag returns null when no view carries the tag, so getClass throws,
				// the outer catch logs it and the field keeps its old value.
				Class controlClass = view.findViewWithTag(field.getName()).getClass();
				// Compared with ==, so only the exact RadioGroup class takes this branch, not a
				// subclass.
				if (RadioGroup.class == controlClass) {
					//RadioGroup
					RadioGroup group = (RadioGroup) view.findViewWithTag(field.getName());
					// With nothing checked the id is -1 and findViewById returns null, so the
					// field becomes an empty string.
					RadioButton button = (RadioButton) view.findViewById(group.getCheckedRadioButtonId());
					if (null != button) {
						// The field receives the checked button's tag object as is, so its type
						// must accept that tag.
						field.set(obj, button.getTag());
					} else {
						field.set(obj, "");
					}
				} else if (ViewGroup.class == controlClass.getSuperclass()) {
					//ViewGroup, 目前只支持CheckBox的绑定
					ViewGroup group = (ViewGroup) view.findViewWithTag(field.getName());
					// Only a direct ViewGroup subclass such as LinearLayout gets here. Every child must be a CheckBox, or the
					// cast fails and this field is skipped.
					int count = group.getChildCount();
					StringBuffer buffer = new StringBuffer();
					for (int i = 0; i < count; i++) {
						CheckBox checkBox = (CheckBox) group.getChildAt(i);
						if (checkBox.isChecked()) {
							// Example: children tagged a, b, c with a and c checked build "a,c,";
							// the substring below drops the last comma, giving "a,c".
							buffer.append(checkBox.getTag());
							buffer.append(",");
						}
					}
					//将末尾length-1的长度才是CheckBox的tag值
					if (null != buffer) {
						field.set(obj, buffer.substring(0, buffer.length() - 1));
					}
				} else {
					//其他控件均采用它默认是TextView的继承实现类
					TextView text = (TextView) view.findViewWithTag(field.getName());
					// Text is trimmed, so input made only of spaces counts as empty below.
					String temp = text.getText().toString().trim();
					//读取和写入都是变量的类型，有String，Integer, Double, Date
					Class type = field.getType();
					if (String.class == type) {
						//直接读取字符串
						if (TextUtils.isEmpty(temp)) {
							field.set(obj, "");
						} else {
							field.set(obj, temp);
						}
					} else if (Timestamp.class == type) {
						//日期绑定
						if (!TextUtils.isEmpty(temp)) {
							// Text must match the dateFormat pattern; otherwise parse throws, the
							// outer catch logs it and the field is left unchanged.
							field.set(obj, new Timestamp(dateFormat.parse(temp).getTime()));
						}
					} else if (Integer.class == type) {
						//整型绑定
						if (!TextUtils.isEmpty(temp)) {
							try {
								// Example: "12" is stored as 12, while "1.5" or "abc" throws, is
								// logged, and leaves the field unchanged.
								field.set(obj, new Integer(temp));
							} catch (Exception e) {
								//转换异常,不处理
								Log.d(FormUtil.logTag, "整型类型转换异常");
							}
						}
					} else if (Double.class == type) {
						//浮点型绑定
						if (!TextUtils.isEmpty(temp)) {
							try {
								field.set(obj, new Double(temp));
							} catch (Exception e) {
								//转换异常,不处理
								Log.d(FormUtil.logTag, "浮点类型转换异常");
							}
						}
					} else {
						Log.d(FormUtil.logTag, field.getName() + "取值未处理");
					}
				}
			} catch (Exception e) {
				//取值异常，不处理
				Log.d(FormUtil.logTag, field.getName() + "取值异常", e);
			}
		}
		return obj;
	}

	/**
	 * 只读切换设置
	 * 
	 * @param view
	 */
	public static void setFormReadOnly(View view, Class bindClass, boolean readOnly) {
		for (Field field : bindClass.getFields()) {
			try {
				Class controlClass = view.findViewWithTag(field.getName()).getClass();
				if (RadioGroup.class == controlClass) {
					//RadioGroup
					RadioGroup group = (RadioGroup) view.findViewWithTag(field.getName());

					int count = group.getChildCount();
					for (int i = 0; i < count; i++) {
						// Each button is toggled rather than the group, since disabling a
						// ViewGroup does not disable its children.
						group.getChildAt(i).setEnabled(!readOnly);
					}
				} else {
					//其他控件均采用默认的继承实现类
					TextView text = (TextView) view.findViewWithTag(field.getName());
					//暂时不用类型的操作方法
					text.setEnabled(!readOnly);
				}
			} catch (Exception e) {
				//取值异常，不处理
				Log.d(FormUtil.logTag, field.getName() + "只读切换设置错误", e);
			}

		}
	}

	/**
	 * 挨个处理改变表单项的只读模式
	 * 
	 * @param view
	 * @param bindClass
	 * @param controlName
	 * @param readOnly
	 * @return
	 */
	public static boolean setFieldReadOnly(View view, Class bindClass, String controlName, boolean readOnly) {
		try {
			// getField throws NoSuchFieldException when controlName is not a public field of
			// bindClass; that is only logged, and true is returned regardless.
			Field field = bindClass.getField(controlName);
			Class controlClass = view.findViewWithTag(field.getName()).getClass();
			if (RadioGroup.class == controlClass) {
				//RadioGroup
				RadioGroup group = (RadioGroup) view.findViewWithTag(field.getName());

				int count = group.getChildCount();
				for (int i = 0; i < count; i++) {
					group.getChildAt(i).setEnabled(!readOnly);
				}
			} else {
				TextView text = (TextView) view.findViewWithTag(field.getName());
				//暂时不用类型的操作方法
				text.setEnabled(!readOnly);
			}
		} catch (Exception e) {
			//取值异常，不处理
			Log.d(FormUtil.logTag, controlName + "只读切换设置错误", e);
		}
		return true;
	}

	/**
	 * 挨个处理改变表单项的只读模式
	 * 
	 * @param view
	 * @param bindClass
	 * @param controlNames
	 * @param readOnly
	 * @return
	 */
	public static boolean setFieldsReadOnly(View view, Class bindClass, String[] controlNames, boolean readOnly) {
		// Each name is handled on its own, so one bad name does not stop the rest; the result is
		// always true.
		for (String controlName : controlNames) {
			FormUtil.setFieldReadOnly(view, bindClass, controlName, readOnly);
		}
		return true;
	}

	/**
	 * 对表单绑定进行赋值
	 * 
	 * @param view
	 * @param bindClass
	 * @param obj
	 */
	public static void fillForm(View view, Class bindClass, Object obj) {
		for (Field field : bindClass.getFields()) {
			try {
				// obj must be an instance of bindClass, or get throws and the field is logged.
				Object value = field.get(obj);
				//json包gson框架对于没有取到的值，可能会返回null
				if (null == value || "".equals(value)) {
					// Null or empty values are skipped, so such views keep whatever they already
					// show; fillFormKeepEmpty can write them instead.
					continue;
				}
				Class controlClass = view.findViewWithTag(field.getName()).getClass();
				if (RadioGroup.class == controlClass) {
					//RadioGroup
					RadioGroup group = (RadioGroup) view.findViewWithTag(field.getName());
					//组间的tag只能是String的类型
					Class type = field.getType();
					// Only String fields can select a radio button; other types leave the group as
					// it is.
					if (String.class == type) {
						String temp = (String) value;
						int count = group.getChildCount();
						for (int i = 0; i < count; i++) {
							RadioButton button = (RadioButton) group.getChildAt(i);
							if (temp.equals((String) button.getTag())) {
								// Checking a button inside a RadioGroup unchecks the others, and
								// the loop stops at the first tag match; if none matches, the
								// current selection stays.
								button.setChecked(true);
								break;
							}
						}
					}
				} else {
					//ViewGroup是CheckBox, 再下是RadioButton, CheckBox区分不开与普通的ViewGroup，需要单独判断
					Class superClass = controlClass.getSuperclass();
					// This matches any direct ViewGroup subclass such as LinearLayout. readForm
					// matches the same.
					if (ViewGroup.class == superClass) {
						//ViewGroup, 目前只支持CheckBox的绑定,绑定值格式为"xx,yy,zz..."
						ViewGroup group = (ViewGroup) view.findViewWithTag(field.getName());
						int count = group.getChildCount();
						// split drops trailing empty strings, so "a,c," gives [a, c]; a leading
						// comma yields an empty first entry, which is skipped below.
						String[] values = ((String) value).split(",");
						//values本身就是String类型的，不用过滤
						int valueCount = values.length;
						for (int i = 0; i < valueCount; i++) {
							if (null == values[i] || "".equals(values[i])) {
								continue;
							}
	
							for (int j = 0; j < count; j++) {
								CheckBox checkBox = (CheckBox) group.getChildAt(j);
								if (values[i].equals(checkBox.getTag())) {
									// Boxes are only checked, never unchecked, so a box already
									// checked stays checked when its tag is absent from the value.
									checkBox.setChecked(true);
								}
							}
						}
					} else {
						//其他控件均采用它默认是TextView的继承实现类
						TextView text = (TextView) view.findViewWithTag(field.getName());
						//读取和写入都是变量的类型，有String，Int,
						Class type = field.getType();
						if (String.class == type) {
							text.setText((String) value);
	
						} else if (Timestamp.class == type) {
							Date d = new Date(((Timestamp) value).getTime());
							text.setText(dateFormat.format(d));
						} else if (Integer.class == type) {
							// Integer and Double print with toString, e.g. 12 as "12" and 1.5 as
							// "1.5", which readForm parses back.
							text.setText(((Integer) value).toString());
						} else if (Double.class == type) {
							text.setText(((Double) value).toString());
						} else {
							Log.d(FormUtil.logTag, field.getName() + "赋值未处理");
						}
					}
				}
			} catch (Exception e) {
				//出错不处理
				Log.d(FormUtil.logTag, field.getName() + "赋值错误", e);
			}
		}

	}

	/**
	 * 对表单绑定进行赋值
	 * 
	 * @param view
	 * @param bindClass
	 * @param obj
	 */
	public static void fillFormKeepEmpty(View view, Class bindClass, Object obj, boolean keepEmpty) {
		for (Field field : bindClass.getFields()) {
			try {
				Object value = field.get(obj);
				//json包gson框架对于没有取到的值，可能会返回null
				if (null == value || "".equals(value) ) {
					// With keepEmpty true, null and empty values fall through and reach the
					// controls below.
					if (!keepEmpty) {
						continue;
					}
				}
				Class controlClass = view.findViewWithTag(field.getName()).getClass();
				if (RadioGroup.class == controlClass) {
					//RadioGroup
					RadioGroup group = (RadioGroup) view.findViewWithTag(field.getName());
					//组间的tag只能是String的类型
					Class type = field.getType();
					if (String.class == type) {
						String temp = (String) value;
						int count = group.getChildCount();
						for (int i = 0; i < count; i++) {
							RadioButton button = (RadioButton) group.getChildAt(i);
							String buf = (String) button.getTag();
							// Unlike fillForm, every button is set, so mismatched ones are
							// unchecked; a null value unchecks the whole group, and an empty value
							// does too unless a button's tag is also empty.
							button.setChecked(null != buf && buf.equals(temp));
						}
					}
				} else {
					//ViewGroup是CheckBox, 再下是RadioButton, CheckBox区分不开与普通的ViewGroup，需要单独判断
					Class superClass = controlClass.getSuperclass();
					if (ViewGroup.class == superClass) {
						//ViewGroup, 目前只支持CheckBox的绑定,绑定值格式为"xx,yy,zz..."
						ViewGroup group = (ViewGroup) view.findViewWithTag(field.getName());
						int count = group.getChildCount();
						// A null value makes split throw, which is logged; an empty string splits
						// to one empty entry, which is skipped, so nothing changes. As in
						// fillForm, boxes are never unchecked.
						String[] values = ((String) value).split(",");
						//values本身就是String类型的，不用过滤
						int valueCount = values.length;
						for (int i = 0; i < valueCount; i++) {
							if (null == values[i] || "".equals(values[i])) {
								continue;
							}
	
							for (int j = 0; j < count; j++) {
								CheckBox checkBox = (CheckBox) group.getChildAt(j);
								if (values[i].equals(checkBox.getTag())) {
									checkBox.setChecked(true);
								}
							}
						}
					} else {
						//其他控件均采用它默认是TextView的继承实现类
						TextView text = (TextView) view.findViewWithTag(field.getName());
						//读取和写入都是变量的类型，有String，Int,
						Class type = field.getType();
						// Clearing first means a null Timestamp, Integer or Double value leaves
						// the view empty even though its cast below throws and is logged.
						text.setText("");
						if (String.class == type) {
							String buf = (String) value;
							text.setText(buf);
						} else if (Timestamp.class == type) {
							Date d = new Date(((Timestamp) value).getTime());
							text.setText(dateFormat.format(d));
						} else if (Integer.class == type) {
							text.setText(((Integer) value).toString());
						} else if (Double.class == type) {
							text.setText(((Double) value).toString());
						} else {
							Log.d(FormUtil.logTag, field.getName() + "赋值未处理");
						}
					}
				}
			} catch (Exception e) {
				//出错不处理
				Log.d(FormUtil.logTag, field.getName() + "赋值错误", e);
			}
		}

	}

	/**
	 * 对表单进行注记
	 * 
	 * @param view
	 * @param bindClass
	 */
	public static void prepareForm(View view, Class bindClass, boolean prepareParam) {
		for (Field field : bindClass.getFields()) {

		}
	}

}
