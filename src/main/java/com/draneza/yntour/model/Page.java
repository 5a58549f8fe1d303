/*
 * Generic serializable page of results. It holds one page's list, the total record count cnt, a
 * 1-based page number and a page size clamped to 2..200. Offsets, total pages and hasMore are
 * computed from these on each call, while page_cnt and merchant_name are only stored.
 */
package com.draneza.yntour.model;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/**
 * @param <T>
 */
public class Page<T> implements Serializable{
	private static final long serialVersionUID = 10L;

	public static final int DEFAULT_PAGE_SIZE = 10;

	/**
	 * 限制获取记录数
	 */
	private static final int MAX_PAGESIZE = 200;

	/**
	 * 限制获取记录数
	 */
	private static final int MIN_PAGESIZE = 2;

	private int page = 1;

	private int page_size = this.DEFAULT_PAGE_SIZE;

	/**
	 * The list starts as an empty list rather than null, but setList may store null, which isEmpty
	 * reports as empty.
	 */
	private List<T> list = Collections.emptyList();

	private int cnt = 0;
	
	private int page_cnt;
	
	private String merchant_name;

	public int getCnt() {
		return cnt;
	}

	public int getFirst() {
		// Zero-based offset of the page's first record; for example, page 3 with size 10 gives 20.
		return (this.page - 1) * this.page_size;
	}

	public List<T> getList() {
		return list;
	}

	public String getMerchant_name() {
		return merchant_name;
	}

	public int getPage() {
		return page;
	}

	public int getPage_cnt() {
		return page_cnt;
	}

	/**
	 * 获取每页记录数
	 * 
	 * @return
	 */
	public int getPage_size() {
		return page_size;
	}

	public long getStart() {
		return (this.page - 1) * this.page_size + 1;
	}

	public long getTotalPages() {
		if (this.cnt < 0) {
			return 1;
		}
		// Ceiling division: cnt 25 at size 10 gives 2, then 3 after the remainder check. A cnt of
		// 0 gives 0.
		long count = this.cnt / this.page_size;
		if (this.cnt % this.page_size > 0) {
			count++;
		}
		return count;
	}

	public boolean hasMore() {
		// True only when the list is non-empty and records remain past this page. For example,
		// with cnt 25 and size 10, page 2 gives true (25 > 20) and page 3 gives false.
		return cnt > 0 && list != null && list.size() != 0 && cnt > page * page_size;
	}

	public boolean isEmpty() {
		return list == null || list.size() == 0;
	}

	public void setCnt(int cnt) {
		this.cnt = cnt;
	}

	public void setList(List<T> list) {
		this.list = list;
	}
	
	public void setMerchant_name(String merchant_name) {
		this.merchant_name = merchant_name;
	}

	/**
	 * page最小从1开始
	 * 
	 * @param page
	 */
	public void setPage(int page) {
		this.page = page;
		if (this.page <= 0) {
			this.page = 1;
		}
	}

	public void setPage_cnt(int page_cnt) {
		this.page_cnt = page_cnt;
	}

	/**
	 * @param page_size
	 *            2--200
	 */
	public void setPage_size(int page_size) {
		this.page_size = page_size;
		// Out-of-range sizes are pulled to the nearest bound, so 0 becomes 2 and 500 becomes 200.
		if (this.page_size < this.MIN_PAGESIZE) {
			this.page_size = this.MIN_PAGESIZE;
		}
		if (this.page_size > this.MAX_PAGESIZE) {
			this.page_size = this.MAX_PAGESIZE;
		}
	}
}
