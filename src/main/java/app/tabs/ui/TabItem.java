/*
 * Holds the text, icon and layout resource declared for a tab in XML, read from the styled
 * attributes once when the view is built.
 */
package app.tabs.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.TintTypedArray;

public class TabItem extends View {

	public final CharSequence text;
	public final Drawable icon;
	public final int layout;

	public TabItem(final Context context) {
		this(context, null);
	}

	public TabItem(final Context context, final AttributeSet attrs) {
		super(context, attrs);

		// Load the styled attributes and set their properties
		final TintTypedArray attributes = TintTypedArray.obtainStyledAttributes(context, attrs,
			new int[] {android.R.attr.icon, android.R.attr.layout, android.R.attr.text});
		// Each index is that attribute's position in the array above: 0 icon, 1 layout, 2 text.
		this.text = attributes.getText(2);
		this.icon = attributes.getDrawable(0);
		// Gives 0 when no layout is declared.
		this.layout = attributes.getResourceId(1, 0);
		// Must come after every read, since a recycled array can no longer be read.
		attributes.recycle();
	}

}
