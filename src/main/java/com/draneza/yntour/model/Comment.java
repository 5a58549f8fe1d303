/*
 * One comment record; it extends RespResult, so besides its five pl_ fields it inherits whatever
 * RespResult holds.
 */
package com.draneza.yntour.model;

/**
 * 产品评论
 */
public class Comment extends RespResult {

	private static final long serialVersionUID = -3888110020536306414L;

	private String pl_id;
	private String pl_msg; // 评论
	/**
	 * The star count is text; a rating view must parse it and handle null or non-numeric values.
	 */
	private String pl_star; // 评级星数
	/**
	 * The time is kept as raw text, with no format enforced here.
	 */
	private String pl_time; // 评价时间
	private String pl_user; // 用户昵称

	public String getPl_id() {
		return pl_id;
	}

	public String getPl_msg() {
		return pl_msg;
	}

	public String getPl_star() {
		return pl_star;
	}

	public String getPl_time() {
		return pl_time;
	}

	public String getPl_user() {
		return pl_user;
	}

	public void setPl_id(String pl_id) {
		this.pl_id = pl_id;
	}

	public void setPl_msg(String pl_msg) {
		this.pl_msg = pl_msg;
	}

	public void setPl_star(String pl_star) {
		this.pl_star = pl_star;
	}

	public void setPl_time(String pl_time) {
		this.pl_time = pl_time;
	}

	public void setPl_user(String pl_user) {
		this.pl_user = pl_user;
	}

}
