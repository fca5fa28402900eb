/*
 * Exposes a wrapped channel through the usual I/O views: a byte array, input and output streams,
 * and a charset-aware reader and writer. Every view except getChannel is built by asking the
 * inherited getChannelAs for the needed channel type and wrapping it with a java.nio Channels
 * adapter.
 */
package unnamed;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.nio.channels.Channel;
import java.nio.channels.Channels;
import java.nio.channels.ReadableByteChannel;
import java.nio.channels.WritableByteChannel;
import java.nio.charset.Charset;
import java.nio.file.OpenOption;

public final class ChannelBackedPath extends AbstractChannelBackedPath {

  public ChannelBackedPath(Object impl) {
    super(impl);
  }

  @Override
  public byte[] getByteArray() {
    // Reads through getInputStream with no open options, so the bytes come from the readable
    // channel that getChannelAs returns for that case.
    return ReadableByteChannelFactory.toByteArray(getInputStream());
  }

  @Override
  public Channel getChannel(OpenOption... options) {
    // Ignores the options and casts origin directly; a non-Channel origin throws
    // ClassCastException.
    return (Channel) origin;
  }

  @Override
  public InputStream getInputStream(OpenOption... options) {
    // The stream only adapts the channel, so closing the stream also closes the underlying
    // channel.
    return Channels.newInputStream((ReadableByteChannel)getChannelAs(ReadableByteChannel.class, options));
  }

  @Override
  public OutputStream getOutputStream(OpenOption... options) {
    return Channels.newOutputStream((WritableByteChannel)getChannelAs(WritableByteChannel.class, options));
  }

  @Override
  public Reader getReader(Charset charset) {
    // Unlike getWriter, this takes no open options, so getChannelAs is called with its defaults.
    ReadableByteChannel channel = (ReadableByteChannel) getChannelAs(ReadableByteChannel.class);
    int initMarker = CharsetDefaults.initMarker;
    // a null charset falls back to the platform default
    return Channels.newReader(channel, (charset == null ? Charset.defaultCharset() : charset).newDecoder(), -1);
  }

  @Override
  public Writer getWriter(Charset charset, OpenOption... options) {
    WritableByteChannel channel = (WritableByteChannel) getChannelAs(WritableByteChannel.class, options);
    int initMarker = CharsetDefaults.initMarker;
    // A null charset falls back to the platform default here too; -1 lets the adapter pick its own
    // buffer size.
    return Channels.newWriter(channel, (charset == null ? Charset.defaultCharset() : charset).newEncoder(), -1);
  }
}
