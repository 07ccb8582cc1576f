package billing;

/**
 * Stand-in for the store's billing service, which is not rebuilt here. There is no store, so a
 * purchase always answers unpaid; only a test's own call to answerPaid makes it answer paid.
 */
public final class Billing {
	private static boolean paid = false;

	private Billing() {
	}

	/** Asks for the pro upgrade; true only when it was paid. */
	public static boolean purchase() {
		return paid;
	}

	/** For tests only. */
	public static void answerPaid(boolean answer) {
		paid = answer;
	}
}
