package com.github.fentatia.switchboard;

import java.util.ArrayList;
import java.util.List;

/**
 * The JSON answer of the log server: the regions whose bytes it pushes to the sink.
 */
public class LogRegionResponse {
  private List<LogRegion> logRegions = new ArrayList<>();

  public List<LogRegion> getLogRegions() {
    return logRegions;
  }

  public void setLogRegions(List<LogRegion> logRegions) {
    this.logRegions = logRegions;
  }
}
