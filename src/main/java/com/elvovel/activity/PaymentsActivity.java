/*
 * Monthly loan payment calculator for the Vehicle passed in the "vehicle" extra. resetValues sets
 * each seek bar's range, starting position, listener and label text. updatePayment then reads its
 * inputs back from the labels rather than the bars and passes them to PaymentCalculator. Every
 * label therefore has to keep the form "prefix, one space, number" for the parsing to work. The
 * reset button is wired to PaymentsButtonClickListener after the first calculation.
 */
package com.elvovel.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.elvovel.metrohonda.R;
import com.elvovel.model.PaymentCalculator;
import com.elvovel.model.Vehicle;
import com.elvovel.util.FormatUtils;

public class PaymentsActivity extends BaseActivity {
	private SeekBar vehiclePriceBar;
	private SeekBar interestRateBar;
	private SeekBar loanTermBar;
	private SeekBar downPaymentBar;
	private SeekBar tradeInBar;
	private SeekBar taxBar;
	private TextView vehiclePriceText;
	private TextView interestRateText;
	TextView loanTermText;
	private TextView downPaymentText;
	private TextView tradeInText;
	private TextView taxText;
	private Button resetButton;
	private TextView paymentValueText;
	
	private Vehicle vehicle;

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.payments);
		vehiclePriceBar = (SeekBar) findViewById(R.id.bar_vehicle_price);
		interestRateBar = (SeekBar) findViewById(R.id.bar_interest_rate);
		loanTermBar = (SeekBar) findViewById(R.id.bar_loan_term);
		downPaymentBar = (SeekBar) findViewById(R.id.bar_down_payment);
		tradeInBar = (SeekBar) findViewById(R.id.bar_trade_in);
		taxBar = (SeekBar) findViewById(R.id.bar_tax);
		vehiclePriceText = (TextView) findViewById(R.id.text_vehicle_price);
		interestRateText = (TextView) findViewById(R.id.text_interest_rate);
		loanTermText = (TextView) findViewById(R.id.text_loan_term);
		downPaymentText = (TextView) findViewById(R.id.text_down_payment);
		tradeInText = (TextView) findViewById(R.id.text_trade_in);
		taxText = (TextView) findViewById(R.id.text_tax);
		resetButton = (Button) findViewById(R.id.button_reset);
		paymentValueText = (TextView) findViewById(R.id.payment_value);
		vehicle = (Vehicle) FormatUtils.getExtra(getIntent(), "vehicle", null);

		resetValues();
		updatePayment();

		resetButton.setOnClickListener(new PaymentsButtonClickListener(this));
	}

	final void resetValues() {
		// With no vehicle, the bars and labels keep their layout values, and updatePayment then
		// parses those layout texts.
		if (vehicle == null) {
			return;
		}
		int myMax = 5000;
		// A final price of 0 falls back to 5000. For a price of 20000, the price bar runs 0 to
		// 40000 and starts at 20000, while the down payment and trade-in bars run 0 to 20000,
		// starting at 1000 and 0.
		if (vehicle.getFinalPrice() != 0) {
			myMax = vehicle.getFinalPrice();
		}
		vehiclePriceBar.setMax(myMax * 2);
		vehiclePriceBar.setProgress(myMax);
		vehiclePriceBar.setOnSeekBarChangeListener(new SuffixSeekBarListener(this, vehiclePriceText, "$"));
		vehiclePriceText.setText("$" + " " + myMax);
		downPaymentBar.setMax(myMax);
		int startingDownPayment = 1000;
		downPaymentBar.setProgress(startingDownPayment);
		downPaymentBar.setOnSeekBarChangeListener(new SuffixSeekBarListener(this, downPaymentText, "$"));
		downPaymentText.setText("$" + " " + startingDownPayment);
		tradeInBar.setMax(myMax);
		int startingTradeIn = 0;
		tradeInBar.setProgress(startingTradeIn);
		tradeInBar.setOnSeekBarChangeListener(new SuffixSeekBarListener(this, tradeInText, "$"));
		tradeInText.setText("$" + " " + startingTradeIn);
		taxBar.setMax(20);
		int startingInterestRate = 16;
		taxBar.setProgress(startingInterestRate);
		taxBar.setOnSeekBarChangeListener(new PrefixSeekBarListener(this, taxText, 4f, .25f, "%"));
		// The starting label is written directly as 8.0 rather than produced by the bar's
		// listener; the interest label below is set the same way.
		taxText.setText("%" + " " + "8.0");
		interestRateBar.setMax(20);
		startingInterestRate = 16;
		interestRateBar.setProgress(startingInterestRate);
		interestRateBar.setOnSeekBarChangeListener(new PrefixSeekBarListener(this, interestRateText, 4f, .25f, "%"));
		interestRateText.setText("%" + " " + "8.0");
		loanTermBar.setMax(5);
		int startingTerm = 5;
		loanTermBar.setProgress(startingTerm);
		loanTermBar.setOnSeekBarChangeListener(new PaymentsSeekBarListener(this));
		// The term label is formatted with 72 through the mo_ string; updatePayment reads the
		// second space-separated word of it, so that string's layout decides whether the term
		// parses.
		loanTermText.setText(String.format(getString(R.string.mo_), (72)));
	}

	final void updatePayment() {
		// split(" ")[1] takes the number after the prefix; a label without a space, or with a
		// non-numeric second word, throws.
		int vehiclePrice = Integer.parseInt(vehiclePriceText.getText().toString().split(" ")[1]);
		float taxRate = Float.parseFloat(taxText.getText().toString().split(" ")[1]);
		int downPayment = Integer.parseInt(downPaymentText.getText().toString().split(" ")[1]);
		int tradeIn = Integer.parseInt(tradeInText.getText().toString().split(" ")[1]);
		int loanTerm = Integer.parseInt(loanTermText.getText().toString().split(" ")[1]);
		float interestRate = Float.parseFloat(interestRateText.getText().toString().split(" ")[1]);

		PaymentCalculator paymentCalculator = PaymentCalculator.getInstance();
		int payment = paymentCalculator.computeMonthlyPayment(vehiclePrice, taxRate, downPayment, tradeIn, loanTerm, interestRate);
		String paymentText = "";
		// A zero or negative result from the calculator is shown as the n/a text instead of an
		// amount.
		if (payment > 0) {
			paymentText = "$" + " " + payment;
		} else {
			paymentText = getString(R.string.n_a);
		}
		paymentValueText.setText(paymentText);
	}
}
