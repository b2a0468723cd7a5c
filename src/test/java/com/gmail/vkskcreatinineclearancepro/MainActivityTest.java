package com.gmail.vkskcreatinineclearancepro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
	private final MainActivity activity = controller.get();

	private EditText field(int id) {
		return (EditText) activity.findViewById(id);
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private void assertGender(String gender, int image) {
		ImageView selector = (ImageView) activity.findViewById(R.id.genderSelector);
		assertEquals(gender, selector.getContentDescription());
		assertEquals(image, shadowOf(selector.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void startShowsFieldsAndMaleSelector() {
		assertEquals("40", text(R.id.ageinnumbers));
		assertEquals("70", text(R.id.weightinnumbers));
		assertEquals("170", text(R.id.heightinnumbers));
		assertEquals("1.0", text(R.id.creatinineinnumbers));
		assertEquals("", text(R.id.creatinineLevel));
		assertGender("male", R.drawable.radio_male);
	}
}
