package net.sourceforge.melmevik;

/** Application resource ID.<br/>
 *	永远不要修改本文件任何东西，由编译系统自动生成。
 */
public final class R
{
	public static final class drawable
	{
		public static final int aqua__at = 0x7f020000;
		public static final int base_for_all_buttons__at = 0x7f020001;
		public static final int btn_dropdown__spinner__widget__at = 0x7f020002;
		/**
		 * 普通按钮背景图像。
		 */
		public static final int button__widget__at = 0x7f020003;
		public static final int ic_launcher = 0x7f020004;
		/**
		 * 图像按钮背景图像。
		 */
		public static final int image_button__widget__at = 0x7f020005;
		/**
		 * 正常状态背景图像。
		 */
		public static final int normal__btn_dropdown__at = 0x7f020006;
		/**
		 * 正常状态背景图像。
		 */
		public static final int normal__button__at = 0x7f020007;
		/**
		 * 按下状态背景图像。
		 */
		public static final int pressed__btn_dropdown__at = 0x7f020008;
		/**
		 * 按下状态背景图像。
		 */
		public static final int pressed__button__at = 0x7f020009;
		/**
		 * 选择状态背景图像。
		 */
		public static final int selected__btn_dropdown__at = 0x7f02000a;
		/**
		 * 选择状态背景图像。
		 */
		public static final int selected__button__at = 0x7f02000b;
		public static final int shadow__at = 0x7f02000c;
	}

	public static final class layout
	{
		/**
		 * 测试颜色和资源用的。
		 */
		public static final int main__activity__at = 0x7f030009;
	}

	public static final class menu
	{
		public static final int main__at = 0x7f090000;
	}

	public static final class id
	{
		/**
		 * Settings menu item id.
		 */
		public static final int action_settings = 0x7f0a0018;
	}

	public static final class style
	{
		public static final int Shadow_At = 0x7f080006;
		/**
		 * At Button样式。
		 */
		public static final int Shadow_At_Button = 0x7f080000;
		/**
		 * At Button 小样式。
		 */
		public static final int Shadow_At_Button_Small = 0x7f080001;
		/**
		 * At ImageButton样式。
		 */
		public static final int Shadow_At_ImageButton = 0x7f080002;
		/**
		 * At Spinner样式。
		 */
		public static final int Shadow_At_Spinner = 0x7f080003;
		/**
		 * At SpinnerItem样式。
		 */
		public static final int Shadow_At_SpinnerItem = 0x7f080004;
		public static final int Theme_At = 0x7f080005;
	}

	public static final class dimen
	{
		/**
		 * 线条宽度
		 */
		public static final int line__at = 0x7f060000;
		/**
		 * spinner底板与底线间隔
		 */
		public static final int spinner_underline_margin__at = 0x7f060001;
		/**
		 * Horizontal padding of main window
		 */
		public static final int horizontal_padding_activity__at = 0x7f060002;
		/**
		 * Vertical padding of main window
		 */
		public static final int vertical_padding_activity__at = 0x7f060003;
	}

	public static final class color
	{
		public static final int amethyst__at = 0x7f050000;
		public static final int aqua__at = 0x7f050001;
		public static final int celestial__at = 0x7f050002;
		/**
		 * 香槟色
		 */
		public static final int champagne__at = 0x7f050003;
		public static final int mango__at = 0x7f050004;
		public static final int night__at = 0x7f050005;
		/**
		 * 阴影颜色。
		 */
		public static final int shadow__at = 0x7f050006;
		public static final int snow__at = 0x7f050007;
		public static final int violet__at = 0x7f050008;
	}

	public static final class array
	{
		/** 选择风格下拉框
		 */
		public static final int select_spinner_at = 0x7f040000;
	}

	public static final class string
	{
		public static final int action_settings_at = 0x7f070001;
		public static final int androidColors_title_at = 0x7f07000e;
		/**
		 * 程序名称。
		 */
		public static final int app_name__at = 0x7f070000;
		/**
		 * 海洋的颜色。
		 */
		public static final int aqua_themeColor_at = 0x7f070016;
		public static final int aqua_themeDrawable_at = 0x7f070017;
		/**
		 * 背景淡色
		 */
		public static final int backgroundLight_androidColor_at = 0x7f070014;
		/**
		 * 黑色
		 */
		public static final int black_androidColor_at = 0x7f070012;
		public static final int buttonStyleSmall_at = 0x7f070009;
		/**
		 * 普通按钮。
		 */
		public static final int button_at = 0x7f070008;
		/**
		 * 普通按钮背景风格。
		 */
		public static final int button_themeDrawable_at = 0x7f07001d;
		/**
		 * 按钮。
		 */
		public static final int buttonview_title_at = 0x7f070022;
		/**
		 * 天色
		 */
		public static final int celestial_themeColor_at = 0x7f070018;
		/**
		 * 香槟色
		 */
		public static final int champagne_themeColor_at = 0x7f070019;
		public static final int checkBox_at = 0x7f07000c;
		/**
		 * 深灰色
		 */
		public static final int darkerGray_androidColor_at = 0x7f070013;
		public static final int default_at = 0x7f070002;
		public static final int imageButton_at = 0x7f07000a;
		public static final int imagebutton_at = 0x7f070024;
		public static final int imagebutton_themeDrawable_at = 0x7f07001e;
		/**
		 * 普通按钮点击前背景风格。
		 */
		public static final int normal_button_themeDrawable_at = 0x7f07001f;
		/**
		 * 橙色
		 */
		public static final int orange_themeColor_at = 0x7f07001a;
		public static final int otherbars_title_at = 0x7f07002a;
		/**
		 * 其他按钮。
		 */
		public static final int otherbuttons_title_at = 0x7f070023;
		/**
		 * 普通按钮按下背景风格。
		 */
		public static final int pressed_button_themeDrawable_at = 0x7f070020;
		public static final int progressBarStyleHorizontal_at = 0x7f070029;
		/**
		 * 进度条。
		 */
		public static final int progressBarStyleLarge_at = 0x7f070027;
		/**
		 * 进度条。
		 */
		public static final int progressBarStyleSmall_at = 0x7f070028;
		public static final int progressbar_title_at = 0x7f070026;
		public static final int radioButton_at = 0x7f07000d;
		/**
		 * 评级条。
		 */
		public static final int ratingbar_at = 0x7f07002b;
		/**
		 * 计量条。
		 */
		public static final int seekbar_at = 0x7f07002c;
		/**
		 * 普通按钮点击时背景风格。
		 */
		public static final int selected_button_themeDrawable_at = 0x7f070021;
		/**
		 * 阴影的颜色。
		 */
		public static final int shadow_themeColor_at = 0x7f07001b;
		/**
		 * 阴影背景风格。
		 */
		public static final int shadow_themeDrawable_at = 0x7f07001c;
		/**
		 * 选择框。
		 */
		public static final int spinner_at = 0x7f070025;
		public static final int textAppearanceLarge_at = 0x7f070005;
		public static final int textAppearanceMedium_at = 0x7f070006;
		public static final int textAppearanceSmall_at = 0x7f070007;
		public static final int text_at = 0x7f070004;
		public static final int textview_title_at = 0x7f070003;
		/**
		 * 颜色。
		 */
		public static final int themeColors_title_at = 0x7f070015;
		public static final int themeDrawables_title_at = 0x7f07000f;
		public static final int togglebutton_at = 0x7f07000b;
		/**
		 * 透明色
		 */
		public static final int transparent_androidColor_at = 0x7f070011;
		/**
		 * 白色
		 */
		public static final int white_androidColor_at = 0x7f070010;
	}
}
