package ru.cytatix.ckey.sdk.v1;

final class _Password
{
	/**
	 * Half of 365.25 days in milliseconds: 182.625 × 86,400,000.
	 */
	static long SIX_MOUNTH_IN_MILISECONDS = 15778800000L;

	public _Password()
	{

	}

	/**
	 * Contains at least one symbol in lower case.
	 *
	 * @param password
	 *            a string written in password
	 * @return Return true if at least one symbol in lower case is in password
	 */
	public static boolean containsLowercase(String password)
	{
		// matches() must cover the whole string, hence the leading and trailing .*. Because .
		// stops at line breaks, the letter and digit checks never match a password that contains
		// one.
		return password.matches(".*[a-z].*");
	}

	/**
	 * Contains at least one special character
	 *
	 * @param password
	 *            a string password to test
	 * @return Return true if at least one special character is in the password
	 */
	public static boolean containsSpecialCharacters(String password)
	{
		// Any char outside ASCII letters and digits counts, including spaces and non-Latin
		// letters.
		return password.matches(".*[^A-Za-z0-9].*");
	}

	/**
	 * Contains at least one symbol in upper case.
	 *
	 * @param password
	 *            a string written in password
	 * @return Return true if at least one symbol in upper case is in password
	 */
	public static boolean containsUppercase(String password)
	{
		return password.matches(".*[A-Z].*");
	}

	/**
	 * Contains at least one digit code.
	 *
	 * @param password
	 *            a string written in password
	 * @return Return true if at least one numeric symbol is in password
	 */
	public static boolean hasNumbers(String password)
	{
		boolean hasDigits = password.matches(".*[0-9].*");
		return hasDigits;
	}
}
