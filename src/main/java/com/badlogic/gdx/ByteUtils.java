/*
 * Big-endian conversions between byte arrays and short, int and long values. bytesToLong chooses
 * its decoding by array length and reuses the short and int decoders.
 */
package com.badlogic.gdx;

/**
 * 字节转换相关的工具类
 */
public class ByteUtils {

	/**
	 * 转换byte数组为长整型
	 * 
	 * @param b
	 *            byte数组
	 * @return 长整型
	 */
	protected static long bytesToLong(byte[] b) {
		long s = 0;

		// Any length other than 1, 2, 4 or 8 returns 0.
		switch (b.length) {
		case 1: {
			// The mask makes the byte unsigned: {0xFF} gives 255.
			s = b[0] & 0xff;
			break;
		}
		case 2: {
			s = bytesToShort(b);
			break;
		}
		case 4: {
			// The 4-byte case sign-extends, so {FF,FF,FF,FF} gives -1, unlike the unsigned 1- and
			// 2-byte cases.
			s = bytesToInt(b);
			break;
		}
		case 8: {
			// 高位在前
			s = ((long) b[0] << 56 & 0xff00000000000000L)
					| ((long) b[1] << 48 & 0x00ff000000000000L)
					| ((long) b[2] << 40 & 0x0000ff0000000000L)
					| ((long) b[3] << 32 & 0x000000ff00000000L)
					| ((long) b[4] << 24 & 0x00000000ff000000L)
					| ((long) b[5] << 16 & 0x0000000000ff0000L)
					| ((long) b[6] << 8 & 0x000000000000ff00L)
					| (b[7] & 0xffL);
			break;
		}
		}
		return s;

	}

	/**
	 * 整形转字节数组
	 * 
	 * @param res
	 *            需要转换的整型数
	 * @return 字节数组
	 */
	protected static byte[] intToBytes(int res) {
		// 0x12345678 becomes {0x12,0x34,0x56,0x78}.
		return new byte[] { (byte) ((res & 0xFF000000) >> 24),
				(byte) ((res & 0x00FF0000) >> 16),
				(byte) ((res & 0x0000FF00) >> 8),
				(byte) ((res & 0x000000FF)) };
	}

	/**
	 * 短整形转字节数组
	 * 
	 * @param res
	 *            短整形
	 * @return 字节数组
	 */
	protected static byte[] shortToBytes(short res) {
		return new byte[] { (byte) ((res & 0xFF00) >> 8),
				(byte) (res & 0x00FF) };
	}

	/**
	 * 字节数组转整形
	 * 
	 * @param arr
	 *            字节数组
	 * @return 整形
	 */
	protected static int bytesToInt(byte[] arr) {
		// arr[0] needs no mask because shifting by 24 pushes its sign bits out of the int.
		return arr[0] << 24 | arr[1] << 16 & 0x00ff0000 | arr[2] << 8
				& 0x0000ff00 | arr[3] & 0x000000ff;
	}

	/**
	 * 字节数组转短整形
	 * 
	 * @param arr
	 *            字节数组
	 * @return 短整形
	 */
	protected static int bytesToShort(byte[] arr) {
		// The result is unsigned from 0 to 65535: {0xFF,0xFE} gives 65534.
		return arr[0] << 8 & 0xff00 | arr[1] & 0xff;
	}

}
