/*
 * Response wrapper from RespResult whose Body holds one Page of Comment records.
 */
package com.draneza.yntour.model;

public class CommentPageData extends RespResult {

	private static final long serialVersionUID = 298441223360390383L;

	private Page<Comment> Body;

	public Page<Comment> getBody() {
		return Body;
	}

	public void setBody(Page<Comment> body) {
		Body = body;
	}

	
}
