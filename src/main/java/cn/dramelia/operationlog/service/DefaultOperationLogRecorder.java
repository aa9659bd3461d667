/*
 * Implements OperationLogRecorder by passing each record's string form to an SLF4J logger, and
 * keeps no state of its own.
 */
package cn.dramelia.operationlog.service;

import cn.dramelia.operationlog.OperationLog;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 将日志以INFO级别打印
 */
public class DefaultOperationLogRecorder implements OperationLogRecorder {

  private static final Logger log = LoggerFactory.getLogger(DefaultOperationLogRecorder.class);

  @Override
  public void record(OperationLog operationLog) {
    // The logged text is whatever OperationLog.toString() returns, and a null record throws
    // NullPointerException here.
    log.info(operationLog.toString());
  }
}
