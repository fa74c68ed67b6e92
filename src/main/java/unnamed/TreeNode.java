package unnamed;

public class TreeNode {
    public RigidBody content = null;
    public NodeInfo info = null;

    public TreeNode left = null;
    public TreeNode right = null;

}
