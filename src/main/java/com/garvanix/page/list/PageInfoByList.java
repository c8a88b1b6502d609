package com.garvanix.page.list;

import com.garvanix.exception.DBException;
import com.garvanix.exception.PageException;
import com.garvanix.page.AbsPageInfoMould;
import com.garvanix.page.PageInfo;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/** 
* <p>Description: 此类是对传入的列表进行内存分页 </p>
* @ClassName: PageInfoByList 
*/
public class PageInfoByList extends AbsPageInfoMould {
		
		/**
		 * <p>Description: 根据传入的页面信息对象，进行列表内存分页 </p>
		 * @Title: init  
		 * @throws DBException
		 * @throws PageException 
		 */
		@Override
		public void init(int nowPage, int pageSize, List list) throws DBException, PageException {
			// Rebuilt on every call, so a reused instance never keeps values from an earlier list;
			// a null list is treated as empty and a non-positive page number or size falls back to
			// NOWPAGE and PAGESIZE.
			this.page=new PageInfo();
			list=list==null?new ArrayList():list;
			nowPage = nowPage <= 0 ? NOWPAGE : nowPage;
			pageSize = pageSize <= 0 ? PAGESIZE : pageSize;
			page.setNowPage(nowPage);//当前页
			page.setPageSize(pageSize);//每页多少数据信息
			page.setAllBand(list.size());//全部的数据条数
			// Integer division then rounding up: 45 rows at 20 per page gives 2, then 3 because 45
			// % 20 is 5.
			page.setAllPage(page.getAllBand()/page.getPageSize());//一共多少页面
			page.setAllPage(page.getAllBand()%page.getPageSize()==0?page.getAllPage()
					:(page.getAllPage()+1));
			page.setFristPage(0);//第一页
			page.setAllPage(page.getAllPage()); //取出总页数

			if (page.getNowPage() < 1) {
				page.setNowPage(1);
			}
			// An empty list gives zero pages, so the page becomes 0 here and the start row works
			// out to -20, which is clamped to 0 below.
			if (page.getNowPage() > page.getAllPage()){
				page.setNowPage(page.getAllPage());
			}
			// 相邻页由限制后的当前页得出
			page.setLastTwoPage(page.getNowPage() - 2);
			page.setLastPage(page.getNowPage() - 1);//上一页
			page.setNextPage(page.getNowPage() + 1);//下一页
			page.setNextTwoPage(page.getNowPage() + 2);

			page.setStartBand((page.getNowPage()-1)*page.getPageSize());
			// End is inclusive: page 2 at size 20 covers rows 20 to 39.
			page.setEndBand(page.getStartBand()+page.getPageSize()-1);

			page.setStartBand(page.getStartBand() < 0 ?  0 : page.getStartBand());
			page.setEndBand(page.getEndBand() < 0 ?  0 : page.getEndBand());
			// Capped at the row count rather than count minus one, so the loop skips that one
			// index instead of reading past the end.
			page.setEndBand(page.getEndBand() > page.getAllBand() ?  page.getAllBand() : page.getEndBand());
			
			List pageList=new LinkedList();
			for(int i=page.getStartBand();i<=page.getEndBand();i++){
				if(i==page.getAllBand()){
					continue;
				}
				pageList.add(list.get(i));
			}
			page.setList(pageList);
		}
}
