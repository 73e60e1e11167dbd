package com.almenia.saxindo4;

import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the app as Android does and prints what its screen shows: mvn -q test -Dtest=Start */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() {
		// setup() takes the activity through create, start and resume, as a launch does.
		MainActivity_Saxindo4 activity = Robolectric.buildActivity(MainActivity_Saxindo4.class).setup().get();
		System.out.println(((TextView) activity.findViewById(R.id.tv_message)).getText());
		GridView grid = activity.findViewById(R.id.gridView1);
		// getChildCount counts only the labels laid out on screen.
		for (int i = 0; i < grid.getChildCount(); i++) {
			System.out.println(((TextView) grid.getChildAt(i)).getText());
		}
	}
}
