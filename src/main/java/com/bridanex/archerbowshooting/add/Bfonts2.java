/*
 * Keeps the same drawing and hit-testing as Bfonts, but with its own font and its own last-text
 * box. The two classes can therefore track different labels at once. All state is static, so the
 * hit tests refer only to the latest render call here, and font must be set first.
 */
package com.bridanex.archerbowshooting.add;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Align;

public class Bfonts2 {
	static GlyphLayout layout = new GlyphLayout();
    public static BitmapFont font;
	private static float textHeight, textWidth, textX, textY;
	
	public static void load() {
		
	}
	
	
	/**
	 * The string is measured before drawing. For RIGHT the left edge is x+maxwidth-width, so x=0,
	 * maxwidth=320 and width=100 give 220. Any unmatched align value draws left-aligned.
	 */
	public static void render(SpriteBatch batch,CharSequence str, float x, float y, float maxwidth, String align) {
		layout.setText(font, str);
	    textWidth = layout.width;
	    textHeight = layout.height;
		if(align=="CENTER") {
			font.draw(batch, str, x, y, maxwidth, Align.center, false);
			textX=x+maxwidth/2-textWidth/2;
			textY=y;
		}else
		if(align=="RIGHT") {
			font.draw(batch, str, x, y, maxwidth, Align.right, false);
			textX=x+maxwidth-textWidth;
			textY=y;
		}else {
			font.draw(batch, str, x, y, maxwidth, Align.left, false);
			textX=x;
			textY=y;
		}
	}
	
	public static boolean overRect(float x, float y) {
		// Tests inclusively against the box from textY down to textY-textHeight.
		if(x >= textX && x <= textX+textWidth && y <= textY && y >= textY-textHeight)
			return true;
		else
			return false;
	}
	
	public static void setScale(float scale) {
		font.getData().setScale(scale);
	}
	
	public static void setColor(float a, float b, float c, float d) {
		font.setColor(a,b,c,d);
	}
	
	public static boolean overRect2Rect(float xtc, float ytc, float xts, float yts) {
		// The rectangle spans xtc..xts and ytc..yts. Shared edges alone return false.
		if(xtc >= textX+textWidth || xts <= textX || ytc >= textY || yts <= textY-textHeight) return false;
		else return true;
	}
	
	
	
}
