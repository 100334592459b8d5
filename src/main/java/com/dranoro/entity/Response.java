/*
 * Generic reply bean with code, msg, a raw Jackson JsonNode and a typed result. Nothing here links
 * data to result, so result stays null unless a caller sets it after converting data.
 */
package com.dranoro.entity;

import org.codehaus.jackson.JsonNode;

/**
 * 后台服务的统一应答：code、msg，data 保留为 JSON 节点（调用方按 JSON 文本再解析），result 为具体类型。
 */
public class Response<T> {

	private int code;
	private String msg;
	private JsonNode data;
	private T result;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public JsonNode getData() {
		return data;
	}

	public void setData(JsonNode data) {
		this.data = data;
	}

	public T getResult() {
		return result;
	}

	public void setResult(T result) {
		this.result = result;
	}
}
