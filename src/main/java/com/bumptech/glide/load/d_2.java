/*
 * Asks a list of image header parsers, in list order, for an image's orientation or type and
 * returns the first answer that is not unknown. The source is a file descriptor reached through a
 * rewinder, an InputStream, or a ByteBuffer; each public entry point wraps its source in an f_2 or
 * g_2 callback, and c or g runs that callback against each parser in turn. Every parser must see
 * the source from the same starting point, which is why streams are reset or descriptors rewound
 * after each attempt.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

/**
 * Utility methods for accessing {@link ImageHeaderParser}s.
 *
 * <p>Each method returns the first known result reported by the given parsers.
 */
public final class d_2 {


	/**
	 * Opens a fresh buffered stream on the rewound descriptor for each parser, so one parser's
	 * reads never leave the next one mid-file.
	 */
	public static int a(List<ImageHeaderParser> parsers, final ParcelFileDescriptorRewinder rewinder,
									  final ArrayPool byteArrayPool) throws IOException {
		return c(parsers, new f_2() {
			@Override
			public int a(ImageHeaderParser parser) throws IOException {
				InputStream inputStream = null;
				try {
					inputStream = new RecyclableBufferedInputStream(new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()),
							byteArrayPool);
					return parser.getOrientation(inputStream, byteArrayPool);
				} finally {
					if (inputStream != null) {
						try {
							inputStream.close();
						} catch (IOException e) {
							// Do nothing.
						}
					}
					// Rewinding again after closing leaves the descriptor at its start for the
					// next parser and for the caller, even when the parser threw.
					rewinder.rewindAndGet();
				}
			}
		});
	}

	public static int b(List<ImageHeaderParser> parsers, InputStream is,
									  final ArrayPool byteArrayPool) throws IOException {
		if (is == null) {
			return -1;
		}

		// Wrapping adds mark and reset support, which the per-parser reset below depends on.
		if (!is.markSupported()) {
			is = new RecyclableBufferedInputStream(is, byteArrayPool);
		}
		// Mark the current position before attempting to step through parsers.
		final InputStream markedStream = is;
		final int defaultReadLimit = 5 * 1024 * 1024; // 5mb
		// Parsers can then read up to 5 MiB (5 × 1024 × 1024 = 5,242,880 bytes) past this point
		// and still be returned here by reset.
		markedStream.mark(defaultReadLimit);
		return c(parsers, new f_2() {
			@Override
			public int a(ImageHeaderParser parser) throws IOException {
				try {
					return parser.getOrientation(markedStream, byteArrayPool);
				} finally {
					markedStream.reset();
				}
			}
		});
	}

	/**
	 * -1 means no answer: with parsers returning -1 then 6, the loop returns 6 without asking
	 * later parsers, while an empty list or all -1 gives -1. An IOException from any parser ends
	 * the search.
	 */
	public static int c(List<ImageHeaderParser> parsers, f_2 callback) throws IOException {
		int size = parsers.size();
		for (int i = 0; i < size; i++) {
			ImageHeaderParser parser = parsers.get(i);
			int result = callback.a(parser);
			if (result != -1) {
				return result;
			}
		}

		return -1;
	}

	public interface f_2 {
		int a(ImageHeaderParser parser) throws IOException;
	}



	public static ImageType d(List<ImageHeaderParser> parsers, final ParcelFileDescriptorRewinder rewinder,
									 final ArrayPool byteArrayPool) throws IOException {
		return g(parsers, new g_2() {
			@Override
			public ImageType a(ImageHeaderParser parser) throws IOException {
				InputStream inputStream = null;
				try {
					inputStream = new RecyclableBufferedInputStream(new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()),
							byteArrayPool);
					return parser.getType(inputStream);
				} finally {
					if (inputStream != null) {
						try {
							inputStream.close();
						} catch (IOException e) {
							// Do nothing.
						}
					}
					rewinder.rewindAndGet();
				}
			}
		});
	}

	public static ImageType e(List<ImageHeaderParser> parsers, InputStream is,
									 final ArrayPool byteArrayPool) throws IOException {
		if (is == null) {
			return ImageType.UNKNOWN;
		}

		if (!is.markSupported()) {
			is = new RecyclableBufferedInputStream(is, byteArrayPool);
		}
		// Mark the current position before attempting to step through parsers.
		final InputStream markedStream = is;
		final int defaultReadLimit = 5 * 1024 * 1024; // 5mb
		markedStream.mark(defaultReadLimit);

		return g(parsers, new g_2() {
			@Override
			public ImageType a(ImageHeaderParser parser) throws IOException {
				try {
					return parser.getType(markedStream);
				} finally {
					markedStream.reset();
				}
			}
		});
	}

	public static ImageType f(List<ImageHeaderParser> parsers, final ByteBuffer buffer)
			throws IOException {
		if (buffer == null) {
			return ImageType.UNKNOWN;
		}

		return g(parsers, new g_2() {
			@Override
			public ImageType a(ImageHeaderParser parser) throws IOException {
				return parser.getType(buffer);
			}
		});
	}

	public static ImageType g(List<ImageHeaderParser> parsers,
											 g_2 callback) throws IOException {
		int size = parsers.size();

		for (int i = 0; i < size; i++) {
			ImageHeaderParser parser = parsers.get(i);
			ImageType type = callback.a(parser);
			// Same first-known-wins rule as c, with UNKNOWN in place of -1.
			if (type != ImageType.UNKNOWN) {
				return type;
			}
		}
		return ImageType.UNKNOWN;
	}

	public interface g_2 {
		ImageType a(ImageHeaderParser parser) throws IOException;
	}


}
