/*
 * Parallel string arrays for the test list. The adapter sizes the list from an items array and
 * reads the details at the same position, so each details array must be at least as long as its
 * items array.
 */
package net.zenrarel.guide;

/**
 * The tests that the test screen lists: for each mode the tests' names and, at the same index,
 * a one-line detail.
 */
public final class TestData
{
	public static final String[] soundItems = {
		"Speaker Test",
		"Volume Test",
		"Notification Tone"
	};
	public static final String[] soundDetails = {
		"Plays a sound through the loudspeaker.",
		"Listen for distortion at your usual volume.",
		"Plays the device's notification sound."
	};
	public static final String[] micItems = {
		"Microphone Test",
		"Voice Clarity"
	};
	public static final String[] micDetails = {
		"Records a short clip and plays it back.",
		"Speak while recording and listen for muffled sound."
	};
}
