/*
 * Holds the fixed layout numbers for the card screens and menu and measures text widths in the
 * fonts that AssetLoader provides. The constructor reads AssetLoader.number_font, so the fonts
 * must be loaded before a Data is built. It also splits the screen height below the top border
 * into bands and caches the widths of the digits 0 to 9. Every measuring method reuses one
 * GlyphLayout, so each call overwrites the last measurement. setColor keeps the first/second index
 * pair and AssetLoader's colour choice in step.
 */
package com.fenvatia.GameHelper;

import com.badlogic.gdx.graphics.g2d.GlyphLayout;

public class Data {

	public final static int card_number_width=18;
	public final static int card_number_one_width=14;
	public final static int card_number_height=30;
	public final static int card_number_y=20;

	public final static int stash_x=325;

	public  float hundret_width,hundret_height,one_width,one_height,text_width_CARDS_LEFT_number,text_width_SCORE_number;
		

	public final static int border_width_top=90;

	
	public final static int menu_height=750;
	public final static int menu_width=450;
	public final static int menu_x=165;
	public final static int menu_panel_x=250;	
	public final static int menu_height_delta=180;
	
	/**
	 * Portrait drop zone bounds, both offset by 350: the lower edge is at 670 and the upper at
	 * 940.
	 */
	public final static int drop_zone_lower_y_portrait=320+350;
	public final static int drop_zone_upper_y_portrait=590+350;		
	
	public final static int card_width=150;
	public final static int card_start_y_static=400;	
	public final static int card_start_x_static=108;
	public final static int card_start_y_dynamic=170;
	public final static float card_start_x_dynamic=161.5f;

	public final static int setting_distance=250;
	
	/**
	 * The defaults are the pair that setColor(0) sets.
	 */
	public int first=1;
	public int second=0;
	public float colors_red[]	=new float[3];
	public float colors_green[]	=new float[3];
	public float colors_blue[]	=new float[3];
	public float  color_red,color_green,color_blue;

	public float colon_width;

	public float top,middle,bot,menu_y;
	
	public String numbers[];
	public float numbers_width[];

	private GlyphLayout layout;
	
	/**
	 * Maps a choice to an index pair (0 gives 1/0, 1 gives 2/1, 2 gives 0/2) and passes the same
	 * choice to AssetLoader. Every index stays within 0 to 2, the range of the three-entry colour
	 * arrays. Any other choice leaves both the fields and AssetLoader unchanged.
	 */
	public void setColor(int choice)
	{
		switch (choice)
		{
			case 0:
				first=1;
				second=0;
				AssetLoader.setColor(0);
				break;
			case 1:
				first=2;
				second=1;
				AssetLoader.setColor(1);
				break;
			case 2:
				first=0;
				second=2;
				AssetLoader.setColor(2);
				break;
			default:
				break;
		}
	}
	
	public Data(float height)
	{
		
		colors_red[0]=184f/255f;
		colors_red[1]=242f/255f;
		colors_red[2]=62f/255f;
		colors_green[0]=57f/255f;
		colors_green[1]=210f/255f;
		colors_green[2]=149f/255f;

		colors_blue[0]=57f/255f;
		colors_blue[1]=82f/255f;
		colors_blue[2]=193f/255f;

		color_red=247f/255f;
		color_green=243f/255f;
		color_blue=224f/255f;
		
		layout = new GlyphLayout();

		layout.setText(AssetLoader.number_font, ":");
		colon_width=layout.width;

		layout.setText(AssetLoader.number_font, "100");
		hundret_width=layout.width;
		hundret_height=layout.height;
		layout.setText(AssetLoader.number_font, "1");
		one_width=layout.width;
		one_height=layout.height;

		// With height 1090 the band below the border is 1000, so top is 166.67, middle 500 and bot
		// 333.33. menu_y is 500 - 375 + 90 = 215, which centres the 750-high menu in that band.
		// menu_height/2 is integer division.
		top = (height-border_width_top)/6;
		middle = 3*top;
		bot = 2*top;
		menu_y = (height-border_width_top)/2-menu_height/2+border_width_top;

		numbers = new String[10];
		numbers_width = new float[10];
		
		// Measuring each digit once lets callers add up the widths of digit strings without
		// calling setText again.
		for (int i=0; i<10;i++)
		{
			numbers[i]=String.valueOf(i);
			layout.setText(AssetLoader.number_font, numbers[i]);
			numbers_width[i] = layout.width;
		}		
	}
	
	/**
	 * Each get method measures with a different font but shares the same layout, so read the width
	 * before making another call.
	 */
	public float getLength(String number)
	{
		layout.setText(AssetLoader.font, number);
		return layout.width;
	}
	
	public float getNumberLength(String number)
	{
		layout.setText(AssetLoader.number_font, number);
		return layout.width;
	}	
	public float getLengthOver(String number)
	{
		layout.setText(AssetLoader.font3, number);
		return layout.width;
	}
	
	public float getLengthNumberOver(String number)
	{
		layout.setText(AssetLoader.number_big, number);
		return layout.width;
	}	
	
	public float getLengthsmall(String number)
	{
		layout.setText(AssetLoader.font1, number);
		return layout.width;
	}

	/**
	 * Caches the score width so the score can be laid out without measuring it again each frame.
	 * updateCards does the same for the cards-left number.
	 */
	public void updateScore(String score)
	{
		layout.setText(AssetLoader.number_font, score);
		text_width_SCORE_number=layout.width;
	}

	public void updateCards(String cards)
	{
		layout.setText(AssetLoader.number_font, cards);
		text_width_CARDS_LEFT_number=layout.width;
	}
}
