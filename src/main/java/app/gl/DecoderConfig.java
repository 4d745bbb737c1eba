package app.gl;

/** Settings of a VideoDecoder: how long one codec buffer wait may take. */
public class DecoderConfig {
    public long timeoutUs = 10_000;
}
