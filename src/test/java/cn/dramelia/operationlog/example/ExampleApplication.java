/*
 * A Spring Boot app that also supplies the operator and a SpEL function, then calls the annotated
 * rename once for each command-line argument. It catches the failure so later arguments still run.
 */
package cn.dramelia.operationlog.example;

import cn.dramelia.operationlog.Operator;
import cn.dramelia.operationlog.annotation.OperationLog;
import cn.dramelia.operationlog.service.OperatorService;
import cn.dramelia.operationlog.spel.SpelFunction;
import java.util.HashMap;
import java.util.Map;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/** Example app: renames a document to each argument; "fail" throws, "skip" is not logged */
@SpringBootApplication
public class ExampleApplication implements OperatorService, SpelFunction {

  public static void main(String[] args) {
    ExampleApplication app = SpringApplication.run(ExampleApplication.class, args)
        .getBean(ExampleApplication.class);
    for (String name : args) {
      try {
        // A fresh mutable map each time, so #before[0] is always "draft".
        app.rename(new HashMap<>(Map.of("name", "draft")), name);
      } catch (IllegalArgumentException e) {
        System.out.println("caught " + e.getMessage());
      }
    }
  }

  /**
   * For "report", content becomes "draft renamed to REPORT", detail "saved report" and additional
   * [6]. For "fail", the fail template gives "fail failed".
   */
  @OperationLog(content = "#{#before[0]} renamed to #{#upper(#name)}", fail = "#{#name} failed",
      detail = "#{#result}", condition = "#{#name != 'skip'}", category = "document",
      before = "#{#document['name']}", additional = "#{#name.length()}")
  public String rename(Map<String, String> document, String name) {
    if (name.equals("fail")) {
      // The exception passes through the aspect's finally block before main catches it.
      throw new IllegalArgumentException(name);
    }
    document.put("name", name);
    return "saved " + name;
  }

  @Override
  public Operator getOperator() {
    return new User("admin");
  }

  @Override
  public Object apply(Object arg) {
    // Uppercases the argument's string form.
    return arg.toString().toUpperCase();
  }

  @Override
  public String functionName() {
    return "upper";
  }

  record User(String name) implements Operator {
  }
}
