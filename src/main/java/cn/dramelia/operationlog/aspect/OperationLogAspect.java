/*
 * Wraps each call to a method carrying the annotation. It builds a SpEL context over the call's
 * target, method and arguments, registers each SpelFunction bean as a callable function and
 * evaluates the before templates, then runs the method. Whether the method returns or throws, the
 * finally block stores the result, checks the optional condition and passes one record, with the
 * operator from OperatorService, to the recorder. The collaborator fields keep their defaults when
 * no bean is present.
 */
package cn.dramelia.operationlog.aspect;

import cn.dramelia.operationlog.annotation.OperationLog;
import cn.dramelia.operationlog.expression.SpelFunction;
import cn.dramelia.operationlog.service.DefaultOperationLogRecorder;
import cn.dramelia.operationlog.service.OperationLogRecorder;
import cn.dramelia.operationlog.service.OperatorService;
import java.lang.invoke.MethodHandles;
import java.util.List;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.reflect.MethodSignature;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.AutoConfiguration;
import org.springframework.context.expression.MethodBasedEvaluationContext;
import org.springframework.core.DefaultParameterNameDiscoverer;
import org.springframework.expression.ParserContext;
import org.springframework.expression.spel.standard.SpelExpressionParser;

/** 记录@OperationLog方法的操作日志; starter的自动配置 */
@Aspect
@AutoConfiguration
public class OperationLogAspect {

  /**
   * One parser is shared, and each template is parsed again on every call.
   */
  private final SpelExpressionParser parser = new SpelExpressionParser();

  /**
   * Without an OperatorService bean, the recorded operator is null.
   */
  @Autowired(required = false)
  private OperatorService operatorService = () -> null;

  @Autowired(required = false)
  private OperationLogRecorder recorder = new DefaultOperationLogRecorder();

  @Autowired(required = false)
  private List<SpelFunction> functions = List.of();

  @Around("@annotation(log)")
  public Object around(ProceedingJoinPoint point, OperationLog log) throws Throwable {
    // Method parameters become variables by name, such as #name and #document.
    MethodBasedEvaluationContext context = new MethodBasedEvaluationContext(point.getTarget(),
        ((MethodSignature) point.getSignature()).getMethod(), point.getArgs(),
        new DefaultParameterNameDiscoverer());
    for (SpelFunction function : functions) {
      // Binding the handle to the bean means #upper(x) calls that bean's apply(x).
      context.registerFunction(function.functionName(), MethodHandles.publicLookup()
          .unreflect(SpelFunction.class.getMethod("apply", Object.class)).bindTo(function));
    }
    // This runs before proceeding so it sees the state before the call: the document name "draft"
    // is read before rename overwrites it.
    context.setVariable("before", values(log.before(), context));
    Object result = null;
    boolean success = false;
    try {
      result = point.proceed();
      success = true;
      return result;
    } finally {
      // On an exception, result is still null, so #result is null and success is false; the
      // exception still propagates after logging.
      context.setVariable("result", result);
      // An empty condition records every call. Because the condition is evaluated after the call,
      // it may use #result.
      if (log.condition().isEmpty() || value(log.condition(), context, Boolean.class)) {
        recorder.record(new cn.dramelia.operationlog.OperationLog(
            operatorService.getOperator(), log.category(),
            value(success ? log.content() : log.fail(), context, String.class),
            value(log.detail(), context, String.class), values(log.additional(), context),
            success));
      }
    }
  }

  private List<Object> values(String[] templates, MethodBasedEvaluationContext context) {
    return List.of(templates).stream().map(t -> value(t, context, Object.class)).toList();
  }

  /**
   * Template mode keeps literal text and evaluates only the #{...} parts: with name "fail",
   * "#{#name} failed" gives "fail failed".
   */
  private <T> T value(String template, MethodBasedEvaluationContext context, Class<T> type) {
    return parser.parseExpression(template, ParserContext.TEMPLATE_EXPRESSION)
        .getValue(context, type);
  }
}
