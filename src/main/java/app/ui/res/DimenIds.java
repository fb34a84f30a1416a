/*
 * Holds named int identifiers for dimension values, grouped by prefix; the fastscroll group is set
 * in a static initializer, and every other field has a constant initializer.
 */
package app.ui.res;

public final class DimenIds {
	// Assigned in the static block, so these are not compile-time constants
	public final static int fastscroll_default_thickness;
	public final static int fastscroll_margin;
	public final static int fastscroll_minimum_range;

	/**
	 * Unlike the fastscroll fields, these are compile-time constants, so classes that read them
	 * get the value copied in when compiled; changing a value here means recompiling those callers
	 * too.
	 */
	public final static int item_touch_helper_max_drag_scroll_per_frame = 2131099898;
	public final static int item_touch_helper_swipe_escape_max_velocity = 2131099899;
	public final static int item_touch_helper_swipe_escape_velocity = 2131099900;


	/**
	 * Values within each group rise by one per field in declaration order, for example 2131099759
	 * through 2131099765 here.
	 */
	public final static int compat_button_inset_horizontal_material = 2131099759;
	public final static int compat_button_inset_vertical_material = 2131099760;
	public final static int compat_button_padding_horizontal_material = 2131099761;
	public final static int compat_button_padding_vertical_material = 2131099762;
	public final static int compat_control_corner_material = 2131099763;
	public final static int compat_notification_large_icon_max_height = 2131099764;
	public final static int compat_notification_large_icon_max_width = 2131099765;

	public final static int notification_action_icon_size = 2131099953;
	public final static int notification_action_text_size = 2131099954;
	public final static int notification_big_circle_margin = 2131099955;
	public final static int notification_content_margin_start = 2131099956;
	public final static int notification_large_icon_height = 2131099957;
	public final static int notification_large_icon_width = 2131099958;
	public final static int notification_main_column_padding_top = 2131099959;
	public final static int notification_media_narrow_margin = 2131099960;
	public final static int notification_right_icon_size = 2131099961;
	public final static int notification_right_side_padding_top = 2131099962;
	public final static int notification_small_icon_background_padding = 2131099963;
	public final static int notification_small_icon_size_as_large = 2131099964;
	public final static int notification_subtext_size = 2131099965;
	public final static int notification_top_pad = 2131099966;
	public final static int notification_top_pad_large_text = 2131099967;

	static {
		// Each blank final static must be assigned exactly once in this block; leaving one out or
		// assigning it twice fails compilation.
		fastscroll_default_thickness = 2131099860;
		fastscroll_margin = 2131099861;
		fastscroll_minimum_range = 2131099862;
	}

}
