/*
 * Packs rectangles into an atlas with a binary space-partition tree. The root covers the whole
 * atlas, and insert walks down from it. An empty node either takes the region outright or splits
 * its space into an A part sized to the region and a B part holding the rest, then places the
 * region in A. A placed region refuses later inserts, so its slot stays closed. Every node in one
 * tree shares one mRoot, whose edges decide where padding is needed.
 */
package com.zenvetix.andengine.texture.packer;

import android.graphics.Rect;

import com.zenvetix.andengine.util.DebugUtil;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class Node {

	/**
	 * 矩形（位置大小）
	 * 描述的是当前Node可以填充的最大空间
	 * 真实填充的空间则比它稍小
	 */
	protected Rect mRect = new Rect();
	/**
	 * 顶层节点
	 */
	protected Node mRoot = null;
	/**
	 * Top/Left节点
	 */
	private Node mChildA = null;
	/**
	 * 另外一个节点为B
	 */
	private Node mChildB = null;

	public void setRect(int left, int top, int right, int bottom) {
		mRect.set(left, top, right, bottom);
	}

	// 将child放入当前节点的空间，必要时把空间切分为A/B两部分
	public boolean insert(Node child, int padding) {
		// Returns false when nothing under this node fits. A failure never changes the tree or the
		// child's rect, so the caller can try another atlas.
		boolean ret = true;
		DebugUtil.d(DebugUtil.Module.PACK, getClass().getSimpleName() + ".insert node(" + child.mRect + ") into (" + mRect + ")");
		if (mChildA != null) {
			// B is null only after A filled the whole space exactly.
			if (mChildA.insert(child, padding) == false) {
				if (mChildB == null || mChildB.insert(child, padding) == false) {
					ret = false;
				}
			}
		} else {
			int widthSlack = mRect.width() - child.mRect.width(); // 矩形大于Child
			int heightSlack = mRect.height() - child.mRect.height(); // 矩形大于Child
			int footprintWidth = child.mRect.width(); // Child脚印大小，去填充矩形
			int footprintHeight = child.mRect.height(); // Child脚印大小，去填充矩形

			// Padding is reserved on an axis unless the region fills that axis exactly and this
			// node ends at the atlas edge, so no gap is left at the right or bottom border.
			if (mRect.right != mRoot.mRect.right || widthSlack != 0) {
				widthSlack -= padding;
				footprintWidth += padding;
				DebugUtil.d(DebugUtil.Module.PACK, getClass().getSimpleName() + ".insert need width padding");
			}
			if (mRect.bottom != mRoot.mRect.bottom || heightSlack != 0) {
				heightSlack -= padding;
				footprintHeight += padding;
				DebugUtil.d(DebugUtil.Module.PACK, getClass().getSimpleName() + ".insert need height padding");
			}
			DebugUtil.d(DebugUtil.Module.PACK, getClass().getSimpleName() + ".insert step 1");
			if (widthSlack < 0 || heightSlack < 0) {
				ret = false;
			} else {
				DebugUtil.d(DebugUtil.Module.PACK, getClass().getSimpleName() + ".insert step 2");
				// In these three cases the child itself becomes A, and its rect becomes the padded
				// footprint.
				if (widthSlack == 0 && heightSlack == 0) { // 恰好填满
					DebugUtil.d(DebugUtil.Module.PACK, getClass().getSimpleName() + ".insert case 1");
					mChildA = child;
					mChildA.setRect(mRect.left, mRect.top, mRect.left + footprintWidth, mRect.top + footprintHeight);
					mChildB = null;
				} else if (widthSlack == 0) { // 宽度恰好，高度 还有空隙
					DebugUtil.d(DebugUtil.Module.PACK, getClass().getSimpleName() + ".insert case 2");
					mChildA = child;
					mChildA.setRect(mRect.left, mRect.top, mRect.right, mRect.top + footprintHeight);

					mChildB = new Node();
					mChildB.mRoot = mRoot;
					mChildB.setRect(mRect.left, mRect.top + footprintHeight, mRect.right, mRect.bottom);
				} else if (heightSlack == 0) { // 宽度还有空隙， 高度恰好
					DebugUtil.d(DebugUtil.Module.PACK, getClass().getSimpleName() + ".insert case 3");
					mChildA = child;
					mChildA.setRect(mRect.left, mRect.top, mRect.left + footprintWidth, mRect.bottom);

					mChildB = new Node();
					mChildB.mRoot = mRoot;
					mChildB.setRect(mRect.left + footprintWidth, mRect.top, mRect.right, mRect.bottom);
				} else if (widthSlack > heightSlack) { // 宽度有空隙，则需要切2份纵向填充
					DebugUtil.d(DebugUtil.Module.PACK, getClass().getSimpleName() + ".insert case 4");

					mChildA = new Node();
					mChildA.mRoot = mRoot;
					mChildA.setRect(mRect.left, mRect.top, mRect.left + footprintWidth, mRect.bottom);

					mChildB = new Node();
					mChildB.mRoot = mRoot;
					mChildB.setRect(mRect.left + footprintWidth, mRect.top, mRect.right, mRect.bottom);

					// A's width equals the padded footprint, so this call lands in case 1 or 2 and
					// its result is not needed.
					mChildA.insert(child, padding);
				} else { // 高度有空隙，则需要切2份横向填充
					DebugUtil.d(DebugUtil.Module.PACK, getClass().getSimpleName() + ".insert case 5");

					mChildA = new Node();
					mChildA.mRoot = mRoot;
					mChildA.setRect(mRect.left, mRect.top, mRect.right, mRect.top + footprintHeight);

					mChildB = new Node();
					mChildB.mRoot = mRoot;
					mChildB.setRect(mRect.left, mRect.top + footprintHeight, mRect.right, mRect.bottom);

					mChildA.insert(child, padding);
				}
			}
		}
		return ret;
	}

	public void apply(BitmapTextureAtlas texture, TexturePackerListener listener) {
		if (mChildA != null) {
			mChildA.apply(texture, listener);
		}
		if (mChildB != null) {
			mChildB.apply(texture, listener);
		}
	}

	/**
	 * Releases the subtree depth first and drops mRect, so the node cannot be packed into again.
	 */
	public void release() {
		if (mChildA != null) {
			mChildA.release();
			mChildA = null;
		}
		if (mChildB != null) {
			mChildB.release();
			mChildB = null;
		}
		mRect = null;
	}

	// 是否需要padding
	protected boolean needPadding() {
		return true;
	}

}
