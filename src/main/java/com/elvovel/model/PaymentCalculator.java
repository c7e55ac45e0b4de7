package com.elvovel.model;

public class PaymentCalculator {

	/**
	 * Eager singleton. The class holds no state, so sharing it is harmless.
	 */
	private static PaymentCalculator instance = new PaymentCalculator();

	private PaymentCalculator() {

	}

	public static PaymentCalculator getInstance() {
		return instance;
	}

	/**
	 * 
	 * @param vehPrice
	 *            price of the vehicle
	 * @param downPerc
	 *            percentage added to the price
	 * @param cashDown
	 *            cash paid down
	 * @param tradeIn
	 *            trade-in value
	 * @param loanTerm
	 *            number of monthly payments
	 * @param annualRate
	 *            annual rate in percent
	 * @return the monthly value
	 */
	public int computeMonthlyPayment(int vehPrice, float downPerc,
			int cashDown, int tradeIn, int loanTerm, float annualRate) {

		float realAnnualRate = annualRate;

		// downPerc raises the price rather than lowering it. For example, 20000 with 8 gives
		// 21600.
		int realPrice = (int) (vehPrice + (vehPrice * ((downPerc / 100))));

		int netCash = realPrice - cashDown - tradeIn;
		int monthlyPayment = 0;
		if (realAnnualRate == 0) {
			// Integer division truncates, e.g. 21600 / 72 = 300. loanTerm must be positive.
			monthlyPayment = netCash / loanTerm; // NO interest -> simple debt
													// devision by months
		} else {

			// MonthlyRate
			double monthlyRate = ((realAnnualRate * 100) / 10000) / 12;
			// monthlyRate is annualRate / 1200, e.g. 8 gives about 0.006667. With the standard
			// amortization formula, 21600 over 72 months comes to about 378.7, truncated to 378.
			monthlyPayment = (int) (netCash
					* Math.pow(1 + monthlyRate, loanTerm)
					* monthlyRate / (Math.pow(1 + monthlyRate, loanTerm) - 1));

		}

		return monthlyPayment;
	}

}
