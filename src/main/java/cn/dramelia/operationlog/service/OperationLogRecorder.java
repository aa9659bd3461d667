package cn.dramelia.operationlog.service;

import cn.dramelia.operationlog.OperationLog;

/**
 * Operation recorder
 *
 */
public interface OperationLogRecorder {

  /**
   * Operation recorder
   * @param operationLog Operation object
   */
  void record(OperationLog operationLog);
}
