/*
 * Polls a source server over HTTP for log region metadata and logs each region it receives. The
 * first request asks for the log header, and later ones ask for the collection from the highest
 * index seen so far, each passing the sink's host and port as target. A 200 answer makes the
 * thread wait on this puller's monitor until another thread notifies it, normally LogReceiver once
 * data reaches the sink, before the JSON body is parsed. Any other status, or a request that fails
 * before a status arrives, pauses for a second; shutdown ends the loop and wakes a waiting thread.
 */
package com.github.fentatia.switchboard;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLEncoder;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LogPuller implements Runnable {

  private static final Logger LOG = LoggerFactory.getLogger(LogPuller.class);
  private static final ObjectMapper OBJECT_MAPPER = new ObjectMapper();
  private static final String ENCODING = "UTF-8";

  private final String collection;
  /**
   * Starting index for the first collection request; currentIndex only grows from here.
   */
  private final long lastIndex;
  private final InetSocketAddress sourceAddress;
  private final InetSocketAddress sinkAddress;
  private final AtomicBoolean isShutdown;

  public LogPuller(
      InetSocketAddress sourceAddress,
      InetSocketAddress sinkAddress,
      String collection,
      long lastIndex) {
    this.sourceAddress = sourceAddress;
    this.sinkAddress = sinkAddress;
    this.collection = collection;
    this.lastIndex = lastIndex;
    this.isShutdown = new AtomicBoolean(false);
  }

  public void shutdown() {
    // getAndSet keeps the log line to the first call only.
    if (!isShutdown.getAndSet(true)) {
      LOG.info("Shut down log puller");
    }
    // Wakes the puller if it waits for the bytes of an answer.
    synchronized (this) {
      notifyAll();
    }
  }

  @Override
  public void run() {
    CloseableHttpClient httpClient = HttpClients.createDefault();
    // Only this thread uses it; the atomic type supplies accumulateAndGet for keeping the maximum.
    AtomicLong currentIndex = new AtomicLong(lastIndex);
    HttpHost host = new HttpHost(sourceAddress.getAddress(), sourceAddress.getPort());
    boolean firstLoop = true;

    while (!isShutdown.get()) {
      StringBuilder sb = new StringBuilder();
      try {
        if (firstLoop) {
          sb.append("/log/metadata/header")
              .append("?target=").append(sinkAddress.getHostName()).append(":").append(sinkAddress.getPort());
          firstLoop = false;
        } else {
          sb.append("/log/")
              .append(URLEncoder.encode(collection, ENCODING))
              .append("/").append(currentIndex.get())
              .append("?target=").append(sinkAddress.getHostName()).append(":").append(sinkAddress.getPort());
        }
      } catch (Exception e) {
        // A failure while building the path ends the thread by exception instead of retrying.
        throw new RuntimeException(e);
      }

      // Stays -1 if execute throws, which leads to the pause below.
      int resStatus = -1;
      // The monitor on this puller must be held for wait() below. Another thread has to call
      // notify on this object; LogReceiver does so for registered listeners, and shutdown() too.
      synchronized (this) {
        HttpEntity entity = null;
        try {
          URI uri = URI.create(sb.toString());
          HttpGet req = new HttpGet(uri);
          HttpResponse res = httpClient.execute(host, req);
          entity = res.getEntity();
          resStatus = res.getStatusLine().getStatusCode();
          if (resStatus == HttpStatus.SC_OK) {
            // After a 200 response the body is read only once notified, or once shut down.
            if (!isShutdown.get()) {
              // wait releases this monitor while blocked, so shutdown can enter it; it has no
              // timeout, and an interrupt here surfaces as InterruptedException that is only
              // logged.
              wait();
            }

            InputStream inputStream = res.getEntity().getContent();
            LogRegionResponse metadata = OBJECT_MAPPER.readValue(inputStream, LogRegionResponse.class);
            // The next request starts at the last region's index; the header's index (-1) does
            // not take it back. An empty list makes get(-1) throw, and the error is only logged.
            currentIndex.accumulateAndGet(metadata.getLogRegions().get(metadata.getLogRegions().size() - 1).getIndex(), Math::max);

            for (LogRegion logRegion : metadata.getLogRegions()) {
              LOG.info("Received {}", logRegion);
            }
          }

        } catch (Exception e) {
          LOG.error("Error", e);
        } finally {
          // Consuming the entity releases the connection for the next request on the same client.
          if (entity != null) {
            try {
              EntityUtils.consume(entity);
            } catch (IOException e) {
              LOG.error("Error", e);
            }
          }
        }
      }

      // Only non-200 outcomes pause; after a 200, even one whose body failed to parse, the next
      // request goes out at once.
      if (resStatus != HttpStatus.SC_OK) {
        try {
          LOG.debug("No data available, sleeping 1000 ms");
          Thread.sleep(1000);
        } catch (InterruptedException e) {
          LOG.warn("Error while sleeping for more data", e);
          Thread.currentThread().interrupt();
          // An interrupt during the pause restores the flag and leaves the loop, so the client is
          // still closed below.
          break;
        }
      }
    }
    try {
      httpClient.close();
    } catch (IOException e) {
      LOG.error("Error", e);
    }
  }
}
