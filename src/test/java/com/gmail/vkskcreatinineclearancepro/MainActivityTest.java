/*
 * Robolectric tests that drive MainActivity through its views as a user would. They press buttons
 * found by their label text and read the field texts. They also check the clearance text and the
 * gender selector's content description and drawable. Each test gets its own activity, built by
 * the field initializers, so every test starts from the default values.
 */
package com.gmail.vkskcreatinineclearancepro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * setup() takes the activity through create, start and resume, so its views are laid out
	 * before any test runs.
	 */
	private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
	private final MainActivity activity = controller.get();

	private EditText field(int id) {
		return (EditText) activity.findViewById(id);
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	// Presses the first button under root whose text contains label, as a user would.
	private void press(View root, String label) {
		ArrayList<View> found = new ArrayList<>();
		root.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
		// get(0) throws if no view's text contains the label, which fails the test.
		found.get(0).performClick();
	}

	// Presses the minus or plus button beside a field.
	private void press(int fieldId, String sign) {
		// The search is limited to the field's parent, so it reaches the minus and plus buttons in
		// that field's own row and not those of another field.
		press((View) activity.findViewById(fieldId).getParent(), sign);
	}

	private void assertGender(String gender, int image) {
		ImageView selector = (ImageView) activity.findViewById(R.id.genderSelector);
		assertEquals(gender, selector.getContentDescription());
		// The shadow records which drawable resource was used, because drawables can't be compared
		// directly.
		assertEquals(image, shadowOf(selector.getDrawable()).getCreatedFromResId());
	}

	/**
	 * For age the steps run 40 to 41, then down twice to 39. A field set to 0 stays at 0 after
	 * minus. A blank field becomes 1 after plus.
	 */
	private void assertStepsByOneAndStopsAtZero(int id) {
		int start = Integer.parseInt(text(id));
		press(id, "+");
		assertEquals(String.valueOf(start + 1), text(id));
		press(id, "-");
		press(id, "-");
		assertEquals(String.valueOf(start - 1), text(id));
		field(id).setText("0");
		press(id, "-");
		assertEquals("0", text(id));
		field(id).setText("");
		// This presses another field's button while this one is blank, so the activity must handle
		// a blank value before the field's own plus is checked.
		press(R.id.creatinineinnumbers, "+");
		press(id, "+");
		assertEquals("1", text(id));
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

	@Test
	public void ageStepsByOneAndStopsAtZero() {
		assertStepsByOneAndStopsAtZero(R.id.ageinnumbers);
	}

	@Test
	public void weightStepsByOneAndStopsAtZero() {
		assertStepsByOneAndStopsAtZero(R.id.weightinnumbers);
	}

	@Test
	public void heightStepsByOneAndStopsAtZero() {
		assertStepsByOneAndStopsAtZero(R.id.heightinnumbers);
	}

	@Test
	public void creatinineStepsByExactlyATenthAndStopsAtZero() {
		// The steps go 1.0, 1.1, 1.2 and back to 1.1, so each step must give a tenth with no
		// floating-point remainder in the text.
		press(R.id.creatinineinnumbers, "+");
		press(R.id.creatinineinnumbers, "+");
		assertEquals("1.2", text(R.id.creatinineinnumbers));
		press(R.id.creatinineinnumbers, "-");
		assertEquals("1.1", text(R.id.creatinineinnumbers));
		field(R.id.creatinineinnumbers).setText("0.1");
		press(R.id.creatinineinnumbers, "-");
		press(R.id.creatinineinnumbers, "-");
		// Two minus presses from 0.1 stop at 0.0, and the clearance text stays blank.
		assertEquals("0.0", text(R.id.creatinineinnumbers));
		assertEquals("", text(R.id.creatinineLevel));
		field(R.id.creatinineinnumbers).setText("");
		press(R.id.creatinineinnumbers, "+");
		assertEquals("0.1", text(R.id.creatinineinnumbers));
	}

	@Test
	public void genderSwitchesSelectorAndClearance() {
		View screen = activity.findViewById(android.R.id.content);
		press(screen, "Female");
		assertGender("female", R.drawable.radio_female);
		// These use the default age 40, weight 70, height 170 and creatinine 1.0.
		assertEquals("70ml/min", text(R.id.creatinineLevel));
		press(screen, "Male");
		assertGender("male", R.drawable.radio_male);
		assertEquals("88ml/min", text(R.id.creatinineLevel));
	}

	@Test
	public void clearanceUnderFiveFeetTakesWeightOffTheBase() {
		field(R.id.heightinnumbers).setText("141");
		// Height goes from 141 to 140, under five feet (152.4 cm), which gives the expected
		// 53ml/min.
		press(R.id.heightinnumbers, "-");
		assertEquals("53ml/min", text(R.id.creatinineLevel));
	}

	@Test
	public void exitClosesTheActivity() {
		press(activity.findViewById(android.R.id.content), "Exit");
		assertTrue(activity.isFinishing());
	}

	@Test
	public void rotationKeepsActivityFieldsAndGender() {
		press(activity.findViewById(android.R.id.content), "Female");
		press(R.id.ageinnumbers, "+");
		RuntimeEnvironment.setQualifiers("+land");
		controller.configurationChange();
		// assertSame passes only if the activity handles the change itself and is not recreated.
		assertSame(activity, controller.get());
		assertEquals("41", text(R.id.ageinnumbers));
		assertGender("female", R.drawable.radio_female);
	}
}
