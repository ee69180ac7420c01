/*
 * Call node that stores a function name and its argument subtrees. It evaluates the arguments
 * first, then passes their values to the function FunctionFactory builds for that name.
 * setArguments must run before evaluate, which reads the array length.
 */
package com.bytedance.adsdk.expr.node;

import com.OooO.ooo.o.Oooo;
import com.bytedance.adsdk.expression.FunctionFactory;
import com.bytedance.adsdk.util.args.ArgsHolder;
import com.bytedance.adsdk.expression.template.ast.ExpressionNode;
import com.bytedance.adsdk.expression.template.types.ValueType;
import com.bytedance.adsdk.expression.template.types.ValueTypes;

import java.util.Map;

import org.json.JSONObject;

public class FunctionNode implements ExpressionNode {
    private ArgsHolder invocation;
    private ExpressionNode[] arguments;
    private String functionName;

    public FunctionNode(String functionName) {
        this.functionName = functionName;
    }

    @Override
    public String toExpressionString() {
        StringBuilder sb = new StringBuilder();
        // Output is the name, a fixed opening string, each argument followed by a separator (the
        // last one too), then a fixed closing string.
        sb.append(functionName).append(Oooo.OooOOoo(new byte[]{}, 35));
        if (arguments != null && arguments.length > 0) {
            for (int i = 0; i < arguments.length; i++) {
                sb.append(arguments[i].toExpressionString()).append(Oooo.OooOOoo(new byte[]{}, 17));
            }
        }
        sb.append(Oooo.OooOOoo(new byte[]{}, 102));
        return sb.toString();
    }

    public void setArguments(ExpressionNode[] arguments) {
        this.arguments = arguments;
    }

    @Override
    public Object evaluate(Map<String, JSONObject> data) {
        // Each call replaces the holder, so it reflects only the latest evaluation.
        invocation = new ArgsHolder();
        invocation.setTag(functionName);
        Object[] param = new Object[arguments.length];
        for (int i = 0; i < arguments.length; i++) {
            // A null argument slot stays null in param, which keeps positions aligned with the
            // arguments.
            if (arguments[i] != null) {
                param[i] = arguments[i].evaluate(data);
            }
        }
        invocation.setArgs(param);
        // The function receives only the map entry under a fixed key, not the whole map.
        return FunctionFactory.create(functionName)
                .evaluate(data.get(Oooo.OooOOoo(new byte[]{}, 119)), param);
    }

    @Override
    public ValueType resultType() {
        return ValueTypes.ANY;
    }
}
