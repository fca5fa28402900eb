/*
 * Derives a key of dkLen bytes from a password and salt using the PBKDF2 block scheme, with
 * _CryptoHelper.generateHMAC as the pseudorandom function. PBKDF2withGOST3411 splits the output
 * into 32-byte blocks. computeBlock builds each block by chaining c PRF calls and XOR-folding the
 * results. Any exception is logged and turned into a null result.
 */
package ru.cytatix.ckey.sdk.v1;

import java.util.Arrays;

/*
	Class that implements PKBDF2 protocol with GOST34.11 hash function
 */
class _PBKDF2Implementation
{
	private static final String TAG = "PBKDF2Implementation";

	private final static int hLen = 32; //byte output length of GOST3411 hash function

	public _PBKDF2Implementation()
	{

	}

	private static byte[] computeBlock(byte[] password, byte[] salt, int c, int i) throws Exception
	{
		byte[] U;

		// Block input is the salt followed by the block index i as four big-endian bytes; for i =
		// 1 the tail is 00 00 00 01.
		byte[] INT_i = new byte[salt.length + 4];

		System.arraycopy(salt, 0, INT_i, 0, salt.length);

		INT_i[salt.length] = (byte) ((i >> 24) & 0xff);
		INT_i[salt.length + 1] = (byte) ((i >> 16) & 0xff);
		INT_i[salt.length + 2] = (byte) ((i >> 8) & 0xff);
		INT_i[salt.length + 3] = (byte) (i & 0xff);

		U = PRF(password, INT_i);

		byte[] U_cumulative = U;

		// When c is 1 or less the loop is skipped, and the block is just the first PRF output.
		for (int j = 2; j <= c; ++j)
		{
			U = PRF(password, U);

			U_cumulative = XOR(U_cumulative, U);
		}

		return U_cumulative;
	}

	public static byte[] PBKDF2withGOST3411(byte[] password, byte[] salt, int c, int dkLen)
	{
		try
		{
			_LogSystem.v(TAG, "c = " + c + "; dkLen = " + dkLen);

			// Compute number of blocks
			int l, r;

			// Example with dkLen 40: l = ceil(40/32) = 2 and r = 40 - 32 = 8, so block 2
			// contributes only its first 8 bytes.
			l = (int) Math.ceil((double) dkLen / hLen);
			r = dkLen - (l - 1) * hLen;

			_LogSystem.v(TAG, "l = " + l + "; r = " + r);

			byte[] DK = new byte[dkLen];

			//Pad password with zeros if len(password) % hLen != 0
			if (password.length % hLen != 0)
			{
				// Rounds the length up to the next multiple of 32 with trailing zeros; 10 bytes
				// become 32, and 40 become 64.
				byte[] newPassword = new byte[password.length + hLen - password.length % hLen];

				Arrays.fill(newPassword, (byte) 0x00);

				System.arraycopy(password, 0, newPassword, 0, password.length);

				password = newPassword;
			}

			//Start processing input
			for (int i = 1; i <= l; ++i)
			{
				int elemLength = (i == l) ? r : hLen;

				byte[] U_cumulative = computeBlock(password, salt, c, i);

				System.arraycopy(U_cumulative, 0, DK, (i - 1) * hLen, elemLength);
			}

			return DK;
		}
		catch (Exception e)
		{
			_LogSystem.e(TAG, "Caught exception computing PBKDF2, returning null instead of DK", e);
		}

		return null;
	}

	private static byte[] PRF(byte[] key, byte[] data)
	{
		return _CryptoHelper.generateHMAC(key, data);
	}

	private static byte[] XOR(byte[] u, byte[] u_cumulative)
	{
		byte[] result = new byte[u.length];

		for (int i = 0; i < u.length; ++i)
		{
			result[i] = (byte) (u[i] ^ u_cumulative[i]);
		}

		return result;
	}
}
