/*
 * Estimates creatinine clearance in ml/min from age, height, serum creatinine and a gender choice,
 * all read from the screen. Each plus or minus handler reads its EditText, steps the number,
 * writes it back and calls updateClearance, which recomputes from whatever the fields hold at that
 * moment. The fields are the only state the handlers share. Gender is kept as the content
 * description of the genderSelector image, and both updateClearance and idealBodyWeight read it
 * from there. The ad object gets the activity's resume, pause and back events.
 */
package com.gmail.vkskcreatinineclearancepro;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.math.BigDecimal;

public class MainActivity extends Activity {

	/**
	 * Step for the creatinine buttons, kept as a decimal so each press moves the value by exactly
	 * one tenth.
	 */
	public static final BigDecimal stepSize = new BigDecimal("0.1");
	/**
	 * Has scale 1, so an empty creatinine field shows as 0.1 after one plus press. Comparisons use
	 * compareTo, which ignores scale, so 0 and 0.00 also count as zero.
	 */
	public static final BigDecimal zero = new BigDecimal("0.0");

	@Override
	public void onConfigurationChanged(Configuration newConfig) {

		super.onConfigurationChanged(newConfig);

	}

	/**
	 * Built with the activity itself. The ad needs the lifecycle calls below to track the screen.
	 */
	private StartAppAd ad = new StartAppAd(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		/** StartApp Developer ID and App ID **/

		StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID", true);

		super.onCreate(savedInstanceState);

		setContentView(R.layout.main_activity);

	}

	@Override
	public void onResume() {

		ad.onResume();

		super.onResume();

	}

	@Override
	public void onPause() {

		ad.onPause();

		super.onPause();

	}

	@Override
	public void onBackPressed() {

		ad.onBackPressed();

		super.onBackPressed();

	}

	public void agePlus(View view) {

		int age;

		EditText ageInNumbers = (EditText) findViewById(R.id.ageinnumbers);

		String ageText = ageInNumbers.getText().toString();

		// An empty field counts as 0. Other non-numeric text makes parseInt throw.
		age = ageText.isEmpty() ? 0 : Integer.parseInt(ageText);

		ageText = String.valueOf(age + 1);

		ageInNumbers.setText(ageText);

		updateClearance();

	}

	public void ageMinus(View view) {

		int age;

		EditText ageInNumbers = (EditText) findViewById(R.id.ageinnumbers);

		String ageText = ageInNumbers.getText().toString();

		System.out.println(ageText);

		age = ageText.isEmpty() ? 0 : Integer.parseInt(ageText);

		// Clamps at zero: 0 or an empty field gives "0", and a value that is already at or below
		// zero is written back unchanged.
		if (age > 0) {

			ageText = String.valueOf(age - 1);

		} else {

			ageText = String.valueOf(age);

		}

		ageInNumbers.setText(ageText);

		updateClearance();

	}

	public void weightPlus(View view) {

		int weight;

		EditText weightInNumbers = (EditText) findViewById(R.id.weightinnumbers);

		String weightText = weightInNumbers.getText().toString();

		weight = weightText.isEmpty() ? 0 : Integer.parseInt(weightText);

		weightText = String.valueOf(weight + 1);

		weightInNumbers.setText(weightText);

		updateClearance();

	}

	public void weightMinus(View view) {

		int weight;

		EditText weightInNumbers = (EditText) findViewById(R.id.weightinnumbers);

		String weightText = weightInNumbers.getText().toString();

		weight = weightText.isEmpty() ? 0 : Integer.parseInt(weightText);

		if (weight > 0) {

			weightText = String.valueOf(weight - 1);

		} else {

			weightText = String.valueOf(weight);

		}

		weightInNumbers.setText(weightText);

		updateClearance();

	}

	public void heightPlus(View view) {

		int height;

		EditText heightInNumbers = (EditText) findViewById(R.id.heightinnumbers);

		String heightText = heightInNumbers.getText().toString();

		System.out.println(heightText);

		height = heightText.isEmpty() ? 0 : Integer.parseInt(heightText);

		heightText = String.valueOf(height + 1);

		heightInNumbers.setText(heightText);

		updateClearance();

	}

	public void heightMinus(View view) {

		int height;

		EditText heightInNumbers = (EditText) findViewById(R.id.heightinnumbers);

		String heightText = heightInNumbers.getText().toString();

		System.out.println(heightText);

		height = heightText.isEmpty() ? 0 : Integer.parseInt(heightText);

		if (height > 0) {

			heightText = String.valueOf(height - 1);

		} else {

			heightText = String.valueOf(height);

		}

		heightInNumbers.setText(heightText);

		updateClearance();

	}

	public void creatininePlus(View view) {

		EditText creatinineInNumbers = (EditText) findViewById(R.id.creatinineinnumbers);

		String creatinineText = creatinineInNumbers.getText().toString();

		// BigDecimal keeps the 0.1 steps exact, so repeated presses show 1.1 and 1.2 rather than
		// binary rounding noise. An empty field counts as 0.0; other text must parse as a decimal
		// number, or the constructor throws.
		BigDecimal creatinine = creatinineText.isEmpty() ? zero : new BigDecimal(creatinineText);
		creatinine = creatinine.add(stepSize);
		// BigDecimal.toString keeps the larger scale of the two operands. For example "1" plus 0.1
		// gives "1.1", and "1.25" plus 0.1 gives "1.35".
		creatinineText = String.valueOf(creatinine);

		creatinineInNumbers.setText(creatinineText);

		updateClearance();

	}

	public void creatinineMinus(View view) {

		EditText creatinineInNumbers = (EditText) findViewById(R.id.creatinineinnumbers);

		String creatinineText = creatinineInNumbers.getText().toString();

		BigDecimal creatinine = creatinineText.isEmpty() ? zero : new BigDecimal(creatinineText);

		// Values at or below zero are written back without stepping.
		if (creatinine.compareTo(zero) > 0) {

			creatinine = creatinine.subtract(stepSize);

		}

		creatinineText = String.valueOf(creatinine);

		creatinineInNumbers.setText(creatinineText);

		updateClearance();

	}

	public void selectMale(View view) {

		ImageView genderSelector = (ImageView) findViewById(R.id.genderSelector);

		genderSelector.setContentDescription("male");

		genderSelector.setImageResource(R.drawable.radio_male);

		updateClearance();

	}

	public void selectFemale(View view) {

		ImageView genderSelector = (ImageView) findViewById(R.id.genderSelector);

		genderSelector.setContentDescription("female");

		genderSelector.setImageResource(R.drawable.radio_female);

		updateClearance();

	}

	public void exitApplication(View view) {

		// Goes through onBackPressed so the ad's back handling runs before the default back
		// behaviour closes the activity.
		onBackPressed();

	}

	/*
	 * any change to the inputs will cause this function to be called to
	 * update the calculation
	 */

	public void updateClearance() {

		int normalClearance = 0;

		ImageView genderSelector = (ImageView) findViewById(R.id.genderSelector);

		// The description is set from a string in selectMale and selectFemale, so the cast to
		// String holds for values set there.
		String gender = (String) genderSelector.getContentDescription();

		EditText ageInNumbers = (EditText) findViewById(R.id.ageinnumbers);

		EditText creatinineInNumbers = (EditText) findViewById(R.id.creatinineinnumbers);

		String ageText = ageInNumbers.getText().toString();

		int age = ageText.isEmpty() ? 0 : Integer.parseInt(ageText);

		String creatinineText = creatinineInNumbers.getText().toString();

		BigDecimal creatinine = creatinineText.isEmpty() ? zero : new BigDecimal(creatinineText);

		// Without a positive creatinine the clearance has no finite value, so none is shown.
		if (creatinine.compareTo(zero) <= 0) {

			((TextView) findViewById(R.id.creatinineLevel)).setText("");

			return;

		}

		// Clearance is (140 - age) * ideal body weight / (72 * creatinine). The int cast truncates
		// the result. For example, age 60, weight 70 kg and creatinine 1.0 give 5600 / 72 = 77.7,
		// shown as 77. An age above 140 makes the result negative.
		if (gender.equalsIgnoreCase("male")) { // use ideal body weight

			normalClearance = (int) (((140 - age) * (idealBodyWeight()))
					/ (72 * (creatinine.doubleValue())));

		} else {

			// female result is scaled by 0.85
			normalClearance = (int) (((140 - age) * (idealBodyWeight()))
					/ (72 * (creatinine.doubleValue())) * 0.85);

		}

		TextView creatinineLevel = (TextView) findViewById(R.id.creatinineLevel);
		// The unit is appended with no space, giving text such as "77ml/min".
		creatinineLevel.setText(String.valueOf(normalClearance) + "ml/min");

	}

	/*
	 * ideal weight is Male: 50 kg + 2.3 Kg. for each inch over 5 feet. Female:
	 * 45.5 Kg + 2.3 Kg. for each inch over 5 feet. The height in centimetres
	 * is converted to feet and inches.
	 */

	public Double idealBodyWeight() {

		EditText heightInNumbers = (EditText) findViewById(R.id.heightinnumbers);

		String heightText = heightInNumbers.getText().toString();

		int height = heightText.isEmpty() ? 0 : Integer.parseInt(heightText);

		ImageView genderSelector = (ImageView) findViewById(R.id.genderSelector);

		String gender = (String) genderSelector.getContentDescription();

		// The height field is read as centimetres and truncated to whole inches. For example 175
		// cm gives 68.9, which becomes 68 inches, or 5 ft 8 in.
		int totalInches = (int) (height / 2.54);

		int feet = totalInches / 12;

		int remainingInches = totalInches - (feet * 12);

		if (gender.equalsIgnoreCase("male")) {

			// (feet - 5) * 12 + remainingInches equals totalInches - 60, so each inch above 60
			// adds 2.3 kg. For 68 inches: 50 + 0 + 8 * 2.3 = 68.4 kg. A height under 60 inches
			// subtracts weight, and an empty height field gives 50 - 138 = -88.
			return 50 + ((feet - 5) * 12 * 2.3) + (remainingInches * 2.3);

		} else {

			// Same rule from a 45.5 kg base: 68 inches gives 45.5 + 18.4 = 63.9 kg.
			return 45.5 + ((feet - 5) * 12 * 2.3) + (remainingInches * 2.3);

		}

	}
}
