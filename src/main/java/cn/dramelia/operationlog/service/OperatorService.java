package cn.dramelia.operationlog.service;

import cn.dramelia.operationlog.Operator;

/**
 * 操作人获取类
 */
public interface OperatorService {

  /**
   * 获取操作人
   *
   * @return 操作人
   */
  Operator getOperator();
}
