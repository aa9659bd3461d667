package cn.dramelia.operationlog.expression;

/**
 * Implementations registered as beans are called from OperationLog SpEL expressions as
 * #functionName.
 */
public interface SpelFunction {

  /**
   * 方法逻辑
   * @param arg 参数
   * @return 结果
   */
  Object apply(Object arg);

  /**
   * spEL使用限定名
   * @return 方法名, #functionName
   */
  String functionName();
}
