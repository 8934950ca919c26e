package com.velriro.client.hlhc.external.style;

/**
 * How long a message bar (Crouton) stays on screen. Built with DialogConfigBuilder;
 * DEFAULT keeps it 3 seconds.
 */
public class DialogConfig {

	public static final DialogConfig DEFAULT = new DialogConfigBuilder().build();

	/** Milliseconds the bar stays. */
	public final int durationInMilliseconds;

	private DialogConfig(DialogConfigBuilder builder) {
		durationInMilliseconds = builder.durationInMilliseconds;
	}

	@Override
	public String toString() {
		return "DialogConfig{durationInMilliseconds=" + durationInMilliseconds + "}";
	}

	public static class DialogConfigBuilder {
		private int durationInMilliseconds = 3000;

		public DialogConfigBuilder setDuration(int duration) {
			this.durationInMilliseconds = duration;
			return this;
		}

		public DialogConfig build() {
			return new DialogConfig(this);
		}
	}
}
