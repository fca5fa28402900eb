/*
 * The class has two separate roles, chosen by the constructor. Built from a token and child nodes,
 * it is an expression tree node: emit writes the tree to an ExprWriter, reserving and then
 * back-patching branch slots around IF nodes, while size and computeSize measure the tree. Built
 * from a bottom or side sheet behavior, it holds that behavior and a runnable, and schedule posts
 * the runnable onto the sheet's view at most once while pending is set.
 */
package unnamed;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;

public final class CodeNode {

    /**
     * Shared empty child array for leaf nodes.
     */
    public static final CodeNode[] EMPTY = { };

    public final Object token;
    public final Object payload;
    public boolean pending;
    public int size;

    public int kind = 0;

    public CodeNode(Token token) {
        this(token, EMPTY);
    }

    public CodeNode(Token token, CodeNode child) {
        this(token, new CodeNode[] { child });
    }

    public CodeNode(BinaryToken token, CodeNode left, CodeNode right) {
        this(token, new CodeNode[] { left, right });
    }

    public CodeNode(Token token, CodeNode[] children) {
        if (token == null) {
            ArgumentChecks.INSTANCE.failIllegalArgument("token must not be null");
            throw null;
        } else {
            this.token = token;
            // The child array is cloned, so later changes to the caller's array do not alter the
            // tree.
            this.payload = children.clone();

            // An IF node is found by joining the token's two parts and comparing the result with
            // "IF"; emit repeats the same test.
            boolean pending = false;
            if (token instanceof IfToken) {
                final IfToken ifToken = (IfToken) token;
                pending = "IF".equals(TextUtils2.join(ifToken.first, ifToken.second));
            }
            this.pending = pending;

            // size counts this node and all descendants, and an IF node adds one per child for the
            // slots emit reserves. For example, an IF whose children have sizes 2, 1 and 1 gets 1
            // + 4 + 3 = 8: four child tokens, three slots and its own token.
            int size = 1;
            for (CodeNode child : children) {
                size += child.size;
            }
            this.size = pending ? size + children.length : size;
        }
    }

   /**
    * Scheduler form: kind 2 selects the side-sheet path in schedule, and token holds the runnable
    * that schedule posts.
    */
   public CodeNode(SideSheetBehavior sideSheet) {
        this.kind = 2;
        this.payload = sideSheet;
        this.token = new SideSheetAnimationTask(this, 0x13);
   }

   /**
    * Scheduler form: kind 1 selects the bottom-sheet path.
    */
   public CodeNode(BottomSheetBehavior sheet) {
        this.kind = 1;
        this.payload = sheet;
        this.token = new AnimationTask(this, 1);
   }

    public void emit(ExprWriter writer) {
        final Token[] tpArray = (Token[]) writer.tokens;
        final CodeNode[] children = (CodeNode[]) this.payload;
        final Token ownToken = (Token) this.token;

        // if instruction
        boolean ifToken = false;
        if (ownToken instanceof IfToken) {
            final IfToken ifTokenObj = (IfToken) ownToken;
            ifToken = "IF".equals(TextUtils2.join(ifTokenObj.first, ifTokenObj.second));
        }
        if (ifToken) {
            // condition, then a reserved slot for the branch instruction
            children[0].emit(writer);
            // One slot is reserved after the condition for the branch over the consequent; setAt
            // fills it once the lengths are known.
            int alternative = writer.position; // to be patched later
            writer.position = alternative + 1;
            children[1].emit(writer);

            int skipAlternative = writer.position; // to be patched later
            writer.position = skipAlternative + 1;

            // evaluate length of consequent instruction block
            int J = 0;
            for (int i = alternative + 1; i < skipAlternative; ++i) {
                J += tpArray[i].encodedSize();
            }
            J += 4;

            final BytecodeAttribute patchBranch = new BytecodeAttribute(BytecodeAttribute.BRANCH_MASK.value, J);
            if (children.length > 2) {
                // With an else child, the slot after the consequent gets a jump sized from the
                // alternative's tokens plus 7, and the slot after the alternative gets a jump of
                // 3.
                children[2].emit(writer);

                int dest2 = writer.position;
                writer.position = dest2 + 1;

                // evaluate alternative instruction length
                int A = 0;
                for (int i = skipAlternative + 1; i < dest2; ++i) {
                    A += tpArray[i].encodedSize();
                }
                A += 7;

                final BytecodeAttribute patchJump = new BytecodeAttribute(BytecodeAttribute.TARGET_MASK.value, A);

                final BytecodeAttribute patchJumpDest = new BytecodeAttribute(BytecodeAttribute.TARGET_MASK.value, 3);
                writer.setAt(alternative, patchBranch);
                writer.setAt(skipAlternative, patchJump);
                writer.setAt(dest2, patchJumpDest);
            } else {
                // Without an else child, the slot after the consequent takes the jump of 3.
                final BytecodeAttribute patchJumpDest = new BytecodeAttribute(BytecodeAttribute.TARGET_MASK.value, 3);
                writer.setAt(alternative, patchBranch);
                writer.setAt(skipAlternative, patchJumpDest);
            }
            // The IF token itself comes after all children and patched slots.
            writer.writeToken(ownToken);
        } else {
            // PrefixToken and PostfixToken types are written before their children, and every
            // other token after them.
            final boolean prefix = (ownToken instanceof PrefixToken) || (ownToken instanceof PostfixToken);
            if (prefix) {
                writer.writeToken(ownToken);
            }
            for (CodeNode child : children) {
                child.emit(writer);
            }
            if (!prefix) {
                writer.writeToken(ownToken);
            }
        }
    }

    /**
     * Stores the argument in size only if the sheet's view reference is set and its view still
     * exists. It then posts token on that view's next animation frame, and pending stops a second
     * post. Any this.kind other than 1 takes the side-sheet path.
     */
    public void schedule(int kind) {
        switch (this.kind) {
            case 0x1:
                final BottomSheetBehavior sheet = (BottomSheetBehavior) this.payload;
                final Reference value = sheet.C0;

                // if behavior has been attached
                if (value != null && value.get() != null) {
                    this.size = kind;
                    if (!this.pending) {
                        ((View) sheet.C0.get()).postOnAnimation((AnimationTask) this.token);
                        this.pending = true;
                    }
                }
                break;

            default:
                final SideSheetBehavior sideSheet = (SideSheetBehavior) this.payload;
                final Reference mix = sideSheet.Q;
                if (mix != null && mix.get() != null) {
                    this.size = kind;
                    if (!this.pending) {
                        ((View) sideSheet.Q.get()).postOnAnimation((SideSheetAnimationTask) this.token);
                        this.pending = true;
                    }
                }
        }
    }

    /**
     * Sums encoded lengths recursively: a LiteralToken counts as 8, and any other token counts as
     * its encodedSize().
     */
    public int computeSize() {
        final Token token = (Token) this.token;
        int size = token instanceof LiteralToken ? 8 : token.encodedSize();
        for (CodeNode node : (CodeNode[])payload) {
            size += node.computeSize();
        }
        return size;
    }
}
